/*
 * Blurs the face bitmap held by FaceBitmapContainer when run, then posts a SetBitmapRunnable
 * carrying this loader and the result to the main thread.
 */
package com.module.horoscope.widget;

import android.graphics.Bitmap;
import android.support.v7.widget.AppCompatImageView;

import com.module.horoscope.main.face.FaceBitmapContainer;

import unnamed.AppExecutors;

final class BlurBgLoader implements Runnable {

    private TimeMachineResultLayout layout;

    final AppCompatImageView imageView;

    BlurBgLoader(TimeMachineResultLayout layout, AppCompatImageView imageView) {
        this.layout = layout;
        this.imageView = imageView;
    }

    @Override
    public final void run() {
        Bitmap bitmap = FaceBitmapContainer.getInstance().blur();
        // Views may only be touched on the main thread, so the bitmap is handed over rather than
        // set here.
        AppExecutors.runOnMainThread(new SetBitmapRunnable(this, bitmap));
    }
}
