/*
 * Drives palm detection as an AiDetector. upload polls for the result key through
 * DialogUtils.fetch with a HandResultPollingCallback, and startRequest also starts a detect timer
 * that the outcome later stops. On success, the result image URL is loaded through ImageManager
 * into an ImagePreloadCallback, which calls the callback only after the image is ready. On
 * failure, the callback receives onFail directly. The static helpers expose the callback and the
 * scan start to other classes in the package, such as ScanRunnable.
 */
package com.module.horoscope.main.palmscan;

import android.arch.lifecycle.EventAgent;
import android.content.Context;
import android.os.SystemClock;

import com.amazon.utils.DebugLog;
import com.module.horoscope.app.MainApp;
import com.module.horoscope.main.AiCallback;
import com.module.horoscope.main.AiDetector;
import com.module.horoscope.net.starparty.bean.HandAiInfo;

import unnamed.DialogUtils;
import unnamed.ImageManager;

public final class PalmScanPresenter extends AiDetector {
    /**
     * Handles a successful detection by preloading the result image.
     */
    @Override
    public void onDetectSucceeded(String scanId, Object info) {
        HandAiInfo handAiInfo = (HandAiInfo) info;
        DebugLog.logDebug("AiDetector", "scan success");
        EventAgent.stopPalmDetectTimer("success");
        // The timer is stopped before this check, so a null info still ends the timing, but no
        // callback is fired at all.
        if (handAiInfo == null) {
            return;
        }
        DebugLog.logError("AiDetector", "进行预加载" + handAiInfo.getImgUrl());
        // Captured before the load starts, so ImagePreloadCallback can report the full
        // image-caching time.
        long startTime = SystemClock.elapsedRealtime();
        ImageManager.with(MainApp.getAppContext()).load(handAiInfo.getImgUrl())
                .into(new ImagePreloadCallback(this, handAiInfo, startTime, scanId));
    }

    @Override
    public void startRequest() {
        super.startRequest();
        EventAgent.startPalmDetectTimer();
    }

    @Override
    public void onDetectFailed(String scanId) {
        // The scan id is passed as the timer's stop value here, where the success path passes the
        // literal "success".
        EventAgent.stopPalmDetectTimer(scanId);
        AiCallback<HandAiInfo> callback = getCallback();
        if (callback == null) {
            return;
        }

        callback.onFail(scanId);
    }

    public PalmScanPresenter(String str) {
        super(str);
    }

    @Override
    public void upload(Context context, String... params) {
        // Only the first parameter is used, as the result key; an empty params array throws
        // ArrayIndexOutOfBoundsException.
        startScan(context, params[0]);
    }

    /**
     * Requests the scan result for the given key.
     */
    private void startScan(final Context context, final String resultKey) {
        DialogUtils.fetch(context, resultKey, new HandResultPollingCallback(this, context, resultKey));
    }

    public static final AiCallback getResultView(PalmScanPresenter instance) {
        return instance.getCallback();
    }

    /**
     * Gives ScanRunnable a way to rerun the private startScan with the presenter, context and key
     * it holds.
     */
    public static final void runScan(PalmScanPresenter instance, Context context, String resultKey) {
        instance.startScan(context, resultKey);
    }
}
