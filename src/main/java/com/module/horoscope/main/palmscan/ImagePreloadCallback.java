/*
 * Receives Glide's result once the detection image has loaded, and logs the time since the start
 * time captured just before the load. Only then does it pass the scan id and hand info to the
 * presenter's current callback, so the result is delivered after its image is ready. The loaded
 * image object itself is not used.
 */
package com.module.horoscope.main.palmscan;

import android.arch.lifecycle.EventAgent;
import android.os.SystemClock;

import com.amazon.utils.DebugLog;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.module.horoscope.main.AiCallback;
import com.module.horoscope.net.starparty.bean.HandAiInfo;


/**
 * Target callback for the detection result image.
 */
final class ImagePreloadCallback extends SimpleTarget {
    private PalmScanPresenter presenter;

    private HandAiInfo handInfo;
    private long startTime;
    private String scanId;

    ImagePreloadCallback(PalmScanPresenter presenter, HandAiInfo handInfo, long startTime, String scanId) {
        super();
        this.presenter = presenter;
        this.handInfo = handInfo;
        this.startTime = startTime;
        this.scanId = scanId;
    }

    @Override
    public void onResourceReady(Object image, GlideAnimation receiver) {
        DebugLog.logError("AiDetector", "预加载完成" + handInfo.getImgUrl());
        // The elapsed time uses elapsedRealtime on both ends, so it is not affected by wall-clock
        // changes.
        EventAgent.trackApiTime("cache_hand_image", SystemClock.elapsedRealtime() - startTime);
        AiCallback<HandAiInfo> callback = PalmScanPresenter.getResultView(this.presenter);
        // If the presenter has no callback at this point, the result is dropped and nothing else
        // happens.
        if (callback == null) {
            return;
        }

        callback.onSuccess(scanId, handInfo);
    }
}
