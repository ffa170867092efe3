/*
 * Runs on the UI thread after a merge succeeds. It decodes the base64 image, starts a Glide bitmap
 * load sized to fit the result card, and hands the outcome to BabyBitmapLoadListener. Separately,
 * it may show the rate dialog held by the parent adapter.
 */
package com.module.horoscope.main.baby;

import android.util.Base64;

import com.module.horoscope.app.MainApp;

import faceapp.aging.ai.face.scanner.R;

import unnamed.CameraManager;
import unnamed.ContextTransformation;
import unnamed.ImageManager;

final class BabyBase64ImageLoader implements Runnable {
    final BabyPredictResultCallbackAdapter parent;
    private String base64Data;

    BabyBase64ImageLoader(BabyPredictResultCallbackAdapter parent, String base64Data) {
        this.parent = parent;
        this.base64Data = base64Data;
    }

    @Override
    public final void run() {
        // The side length is the dp_153 dimension minus twice dp_12, with the float cast truncated
        // to int. For example, if these resolve to 300 and 24 pixels, size is 300 − 48 = 252. The
        // listener gets the same value so it can rescale the bitmap to that square.
        int size = (int) (this.parent.delegate.getResources().getDimension(R.dimen.dp_153) - (2.0F * this.parent.delegate.getResources().getDimension(R.dimen.dp_12)));
        // android.util.Base64 throws IllegalArgumentException on malformed input, and that would
        // abort run() before any load or dialog.
        byte[] decodeBytes = Base64.decode(this.base64Data, Base64.DEFAULT);

        ImageManager.with(MainApp.getAppContext())
                .load(decodeBytes)
                .asBitmap()
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new ContextTransformation(MainApp.getAppContext())})
                .listener(new BabyBitmapLoadListener(this, size)).into(size, size);

        // The rate dialog is shown with back disabled only when CameraManager allows it. The
        // image load above runs either way.
        if (CameraManager.getInstance().shouldShowForSubscriber()) {
            this.parent.presenter.setBackCallbackEnabled(false).show();
            android.arch.lifecycle.EventAgent.trackGpRateShow("baby", 1);
        }
    }
}
