/*
 * Background job that loads images through MediaLoader, then posts ApplyThreeColumnsRunnable to
 * the UI thread with the result.
 */
package com.module.horoscope.gallery.view;

import android.app.Activity;
import android.text.TextUtils;

import com.module.horoscope.gallery.MediaBean;
import com.module.horoscope.gallery.MediaLoader;

import java.util.ArrayList;

final class LoadMediaRunnable implements Runnable {

    final GalleryFragment fragment;

    private String albumId;

    LoadMediaRunnable(GalleryFragment fragment, String albumId) {
        this.fragment = fragment;
        this.albumId = albumId;
    }

    @Override
    public final void run() {
        // A null or empty album id queries every image. Any other id queries just that bucket. For
        // example, "" lists all images, while a bucket id lists that album only.
        ArrayList<MediaBean> mediaList = TextUtils.isEmpty(albumId)
                ? MediaLoader.queryAllImages(fragment.getContext())
                : MediaLoader.queryImagesInBucket(fragment.getContext(), albumId);

        Activity activity = fragment.getActivity();
        // If the activity is gone or finishing, the loaded list is discarded.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        activity.runOnUiThread(new ApplyThreeColumnsRunnable(this, mediaList));
    }
}
