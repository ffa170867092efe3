/*
 * Background step of GalleryDelegate's selection flow: decodes the media rotated by its degree and
 * keeps the bitmap in SharedObjectStore under KEY_BITMAP. It then posts PreviewShowTask to the
 * main thread.
 */
package com.module.horoscope.gallery.controller;

import android.graphics.Bitmap;

import com.module.horoscope.gallery.MediaBean;
import com.module.horoscope.util.BitmapUtils;
import com.module.horoscope.util.SharedObjectStore;

import unnamed.AppExecutors;

final class BitmapLoadTask implements Runnable {
    final GalleryDelegate delegate;
    private MediaBean bean;

    BitmapLoadTask(GalleryDelegate delegate, MediaBean bean) {
        this.delegate = delegate;
        this.bean = bean;
    }

    @Override
    public final void run() {
        final Bitmap bitmap = BitmapUtils.decodeUriRotated(delegate.getContext(), bean.uri, bean.degree);
        SharedObjectStore.getInstance().put("KEY_BITMAP", bitmap);
        AppExecutors.runOnMainThread(new PreviewShowTask(this));
    }
}
