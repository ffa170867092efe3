/*
 * Background job that queries the album buckets through MediaLoader, then posts
 * ApplyTwoColumnsRunnable to the activity's UI thread to show them.
 */
package com.module.horoscope.gallery.view;

import android.app.Activity;

import com.module.horoscope.gallery.MediaFolder;
import com.module.horoscope.gallery.MediaLoader;

import java.util.ArrayList;

final class LoadAllMediaRunnable implements Runnable {

    /**
     * Package-private so ApplyTwoColumnsRunnable can reach the fragment.
     */
    final GalleryFragment fragment;

    LoadAllMediaRunnable(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ArrayList<MediaFolder> categories = MediaLoader.queryBuckets(fragment.getContext());

        Activity activity = fragment.getActivity();
        // The query has already run by now. If the activity is gone or finishing, the result is
        // dropped and no UI work is posted.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        activity.runOnUiThread(new ApplyTwoColumnsRunnable(this, categories));
    }
}
