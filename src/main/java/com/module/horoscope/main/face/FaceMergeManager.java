/*
 * Uploads a photo with a template URL for merging and reports progress through a MergeListener. A
 * listener must be set before mergeImage is called. That call records the bitmap size, calls
 * onStart, starts a timer chosen by type, marks the frame loader's request as started and uploads
 * with a MergeCallback. The static success and failure hooks stop the same timer and close the
 * frame loader's request. release cancels HTTP calls tied to the context and drops the listener.
 */
package com.module.horoscope.main.face;

import android.content.Context;
import android.graphics.Bitmap;

import android.arch.lifecycle.EventAgent;

import com.amazon.utils.DebugLog;
import com.module.horoscope.util.BitmapUtils;
import com.module.horoscope.widget.frame.FrameBitmapLoader;

import unnamed.DialogUtils;
import unnamed.HttpClient;

public class FaceMergeManager {

    static final String TAG = "vXTjbTW";

    private Context context;

    FrameBitmapLoader frame;

    String type;

    public FaceMergeManager(Context context, String type) {
        this.mergeListener = null;
        this.context = context;
        this.type = type;
        this.frame = new FrameBitmapLoader(this.type);
    }

    MergeListener mergeListener;

    public final FaceMergeManager setMergeListener(MergeListener mergeListener) {
        this.mergeListener = mergeListener;
        return this;
    }

    public final void mergeImage(Bitmap bitmap, TemplateData templateData) {
        // Without a listener the call throws even if the bitmap is null. With a listener, a null
        // bitmap returns quietly and nothing starts.
        if (this.mergeListener == null) {
            throw new NullPointerException("必须设置MergeRequestListener");
        } else if (bitmap != null) {
            String url = templateData.getUrl();
            DebugLog.logDebug(TAG, "开始请求Merge");

            EventAgent.getPhotoBitmapSizeEvent().put("m_file_size", BitmapUtils.getBitmapSizeKb(bitmap));

            this.mergeListener.onStart();
            // Any type other than exactly "baby" uses the face timer; both static hooks below
            // choose the same way, so each started timer is the one that gets stopped.
            if (this.type.equals("baby")) {
                EventAgent.startBabyMergeTimer();
            } else {
                EventAgent.startFaceMergeTimer();
            }

            this.frame.onRequestStart("img_proc_req");
            DialogUtils.uploadImage(this.context, bitmap, url, new MergeCallback(this));
        }
    }

    public final void release() {
        Context context = this.context;
        HttpClient.getInstance().cancel(context);
        this.mergeListener = null;
    }

    static void onMergeSuccess(FaceMergeManager manager, String message) {
        if (manager.type.equals("baby")) {
            EventAgent.stopBabyMergeTimer(message);
        } else {
            EventAgent.stopFaceMergeTimer(message);
        }
        manager.frame.onRequestFinished("img_proc_success");
    }

    static void onMergeFailure(FaceMergeManager manager, String message) {
        if (manager.type.equals("baby")) {
            EventAgent.stopBabyMergeTimer(message);
        } else {
            EventAgent.stopFaceMergeTimer(message);
        }
        manager.frame.onRequestFailed("img_proc_fail", message);
    }
}
