/*
 * Takes the outcome of the image load started by BabyBase64ImageLoader and updates the result
 * screen held by the owner's parent delegate. On success it shows the result, scales the bitmap to
 * the requested square and displays only that image. On failure it stops the scan and shows the
 * try-again state.
 */
package com.module.horoscope.main.baby;

import android.graphics.Bitmap;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

final class BabyBitmapLoadListener implements RequestListener {
    private BabyBase64ImageLoader owner;
    private int size;

    BabyBitmapLoadListener(BabyBase64ImageLoader owner, int size) {
        this.owner = owner;
        this.size = size;
    }

    @Override
    public final boolean onResourceReady(Object model, Object source, Target target, boolean fromMemoryCache, boolean firstResource) {
        // If the first argument is null, every view update is skipped, but the method still
        // returns true.
        Bitmap bitmap = (Bitmap) model;
        if (bitmap != null) {
            BabyPredictResultDelegate.showResult(this.owner.parent.delegate);
            // Scales without filtering to size×size, the same side given to into(), so the layout
            // receives exactly the square it was sized for.
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, this.size, this.size, false);
            this.owner.parent.delegate.faceBabyLayout.setFaceBitmap(scaledBitmap);
            this.owner.parent.delegate.faceBabyLayout.clearAnimRepeatListener();
            this.owner.parent.delegate.faceBabyLayout.showImageOnly();
        }
        // Returning true tells Glide the event was handled, so Glide does not set the resource on
        // the target itself.
        return true;
    }

    @Override
    public final boolean onException(Exception e, Object source, Target target, boolean firstResource) {
        this.owner.parent.delegate.faceBabyLayout.stopScan();
        BabyPredictResultDelegate.showTryAgain(this.owner.parent.delegate);
        // Returning true here likewise stops Glide from applying its own error handling to the
        // target.
        return true;
    }
}
