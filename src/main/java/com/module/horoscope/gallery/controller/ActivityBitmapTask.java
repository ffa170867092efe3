/*
 * Decodes the selected media in the background, rotated by its degree, and stores the bitmap in
 * SharedObjectStore under GalleryActivity.BITMAP_KEY. It then signals the activity's ResultHandler
 * to finish.
 */
package com.module.horoscope.gallery.controller;

import android.graphics.Bitmap;
import android.os.Message;

import com.module.horoscope.app.MainApp;
import com.module.horoscope.gallery.MediaBean;
import com.module.horoscope.util.BitmapUtils;
import com.module.horoscope.util.SharedObjectStore;

final class ActivityBitmapTask implements Runnable {
    private GalleryActivity activity;
    private MediaBean bean;

    ActivityBitmapTask(GalleryActivity activity, MediaBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public final void run() {
        final Message msg = new Message();
        final Bitmap bitmap = BitmapUtils.decodeUriRotated(MainApp.getAppContext(), bean.uri, bean.degree);
        SharedObjectStore.getInstance().put(GalleryActivity.BITMAP_KEY, bitmap);
        // The message carries no payload and the bitmap travels only through the store, so the put
        // must come before this send.
        activity.resultHandler.sendMessage(msg);
    }
}
