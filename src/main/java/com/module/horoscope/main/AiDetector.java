/*
 * Runs one image-detection request and routes its outcome to subclass hooks. detect starts
 * tracking, then hands the bitmap to an upload whose callback is built with this detector, the
 * type and the context. Subclasses implement upload for the ids that upload returns, plus the two
 * result hooks. handleSuccess and handleFailure clear the detecting flag, call the matching hook
 * and then log the outcome event. cancel drops the stored callback before stopping the upload, so
 * getCallback returns null for any result that arrives later.
 */
package com.module.horoscope.main;

import android.content.Context;
import android.graphics.Bitmap;

import com.amazon.utils.DebugLog;
import com.module.horoscope.widget.frame.FrameBitmapLoader;

import java.io.File;

import kotlin.Unit;

import unnamed.AppExecutors;
import unnamed.BaseUploadCallback;
import unnamed.DialogUtils;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Transformer;

/**
 * AI检测组件，上传图片到AI服务器进行检测
 */
public abstract class AiDetector<T> {

    public static final ConstructorToken CALLBACK_TOKEN = new ConstructorToken((byte) 0);

    private final String from;

    /**
     * Set to true by startRequest and back to false by either result handler.
     */
    private boolean detecting;
    private FrameBitmapLoader eventTracker ;
    private AiCallback<T> callback;

    public AiDetector(String from) {
        Intrinsics.checkNotNullParameter(from, "from");
        this.from = from;
        this.eventTracker = new FrameBitmapLoader(this.from);
    }

    protected final AiCallback<T> getCallback() {
        return this.callback;
    }

    public final void detect(Context context, String type, Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(type, "type");
        // A null bitmap returns before tracking starts, so no hook or event ever fires for this
        // call.
        if (bitmap == null) {
            return;
        }
        // Tracking starts before the upload so the start event always comes before any success or
        // failure event.
        this.startRequest();
        DialogUtils.uploadImage(context, type, bitmap, (BaseUploadCallback) new UploadPhotoCallback(this, type, context));
    }

    public final void cancel(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.callback = null;
        DialogUtils.cancelUpload(context);
    }

    public abstract void upload(Context context, String... paths);

    public final void setCallback(AiCallback<T> callback) {
        this.callback = callback;
    }

    public void startRequest() {
        this.detecting = true;
        this.eventTracker.onRequestStart("ai_detect_req");
    }

    public final void handleFailure(String msg) {
        this.detecting = false;
        DebugLog.logDebug("AiDetector", msg);
        // The subclass hook runs before the failure event is logged, so an exception in the hook
        // skips the event.
        this.onDetectFailed(msg);
        this.eventTracker.onRequestFailed("ai_detect_fail", msg);
    }

    public final void handleSuccess(String id, T result) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.detecting = false;
        this.onDetectSucceeded(id, result);
        this.eventTracker.onRequestFinished("ai_detect_success");
    }

    public abstract void onDetectSucceeded(String id, T result);

    public abstract void onDetectFailed(String msg);

    /**
     * The transformer gets the compressed file on a background thread on success, or null on the
     * main thread if any step fails.
     */
    public static final void compressBitmap(Context context, Bitmap bitmap, Transformer<? super File, Unit> transformer) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");

        AppExecutors.runInBackground((Runnable) new CompressTask(context, bitmap, transformer));
    }
}
