/*
 * Main-thread end of BitmapLoadTask: hides the delegate's progress overlay and starts
 * PreviewDelegate with the delegate's router once the bitmap is stored.
 */
package com.module.horoscope.gallery.controller;

import android.view.View;

import com.module.horoscope.camera.base.PreviewDelegate;

final class PreviewShowTask implements Runnable {
    private BitmapLoadTask loadTask;

    PreviewShowTask(BitmapLoadTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public final void run() {
        loadTask.delegate.progressBarLayout.setVisibility(View.GONE);
        loadTask.delegate.start(PreviewDelegate.newInstance(loadTask.delegate.router));
    }
}
