/*
 * Glide request listener that stores a loaded bitmap as the card view's back image and asks the
 * view to refresh. Load failures change nothing.
 */
package com.module.horoscope.main.tarot;

import android.graphics.Bitmap;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

final class CardBitmapLoadListener implements RequestListener {

    private TarotCardView cardView;

    CardBitmapLoadListener(TarotCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public final boolean onResourceReady(Object bitmapObject, Object source, Target target, boolean fromMemoryCache, boolean firstResource) {
        Bitmap bitmap = (Bitmap) bitmapObject;
        // A null result leaves the previous back bitmap in place.
        if (bitmap != null) {
            cardView.backBitmap = bitmap;
            cardView.refreshImage();
        }
        // Both callbacks return false, so Glide carries on with its normal handling of the target.
        return false;
    }

    @Override
    public final boolean onException(Exception e, Object source, Target target, boolean firstResource) {
        return false;
    }
}
