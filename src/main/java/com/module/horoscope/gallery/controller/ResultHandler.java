/*
 * Finishes GalleryActivity when ActivityBitmapTask signals that decoding is done. It hides the
 * progress overlay, sets RESULT_OK with a path extra and closes the activity.
 */
package com.module.horoscope.gallery.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import faceapp.aging.ai.face.scanner.R;

import java.lang.ref.WeakReference;

final class ResultHandler extends Handler {
    /**
     * Held weakly so a pending message does not keep a destroyed activity alive; if the activity
     * was collected, the message is dropped.
     */
    private final WeakReference<GalleryActivity> activityRef;

    public ResultHandler(GalleryActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public final void handleMessage(Message msg) {
        GalleryActivity activity = activityRef.get();
        if (activity != null) {
            activity.findViewById(R.id.gallery_progress_bar_layout).setVisibility(View.GONE);
            final Intent intent = new Intent();
            final String path = msg.obj == null ? "" : (String) msg.obj;
            intent.putExtra("path", path);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
