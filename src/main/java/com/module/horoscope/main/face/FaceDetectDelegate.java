/*
 * Runs the face-scan screen: it shows the user's photo, animates a progress value and sends one
 * detection request chosen by the router's type. onCreate reads the router from the arguments and
 * takes the source bitmap from the FaceBitmapContainer singleton. onViewCreated either returns to
 * the router, when no photo exists, or calls startDetection. Result callbacks write status,
 * sceneType and statsTracker and call the static failure and success helpers. On success, progress
 * animates to 100 and ResultNavigationListener opens the result. The page timer in loader is
 * created in onViewCreated, and onVisible, onInvisible and onDestroy rely on that having happened.
 */
package com.module.horoscope.main.face;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.arch.lifecycle.EventAgent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.text.TextUtils;
import android.view.View;

import com.module.horoscope.app.MainApp;
import com.module.horoscope.util.BitmapUtils;
import com.module.horoscope.widget.StateListener;
import com.module.horoscope.widget.Finishable;
import com.module.horoscope.widget.ScanLayout;
import com.module.horoscope.widget.ToolbarLayout;
import com.module.horoscope.widget.frame.FrameBitmapLoader;
import com.ui.core.delegate.CoreDelegate;

import faceapp.aging.ai.face.scanner.R;

import java.util.Random;

import unnamed.CharmCheckModule;
import unnamed.ElapsedTimer;
import unnamed.FaceAiApi;
import unnamed.FaceCallback;
import unnamed.SessionEvent;
import unnamed.FaceScanDelegate;
import unnamed.GenderSwitchModule;
import unnamed.HttpClient;
import unnamed.ResPair;
import unnamed.SmileModule;

public class FaceDetectDelegate extends CoreDelegate
        implements StateListener, Finishable {
    /**
     * Values written in this class are "detecting", "internet", "detection fail" and "success";
     * navigateNext reports this value as the reason for leaving.
     */
    String status = "detecting"; // e.g. internet, detection fail, success
    String sceneType;
    private FaceCallback faceUploader;
    private SessionEvent loader = null;
    ScanLayout scanLayout;
    private ToolbarLayout toolbar;
    String switchType = null; // switch type
    private Bitmap faceBitmap = null;
    Bitmap sourceBitmap;
    ResPair router;
    FrameBitmapLoader statsTracker;
    private int minProgress = 55; // min progress
    private int maxProgress = 68; // max progress
    /**
     * The progress target is nextInt(68 - 55) + 55, so it ranges from 55 to 67. Both bounds are
     * declared above, so they are set before this initializer runs, and max must exceed min or
     * nextInt throws. For example, a draw of 7 gives 62, and the scan then animates 1 to 67 and
     * later 67 to 100.
     */
    int randomProgress = new Random().nextInt(maxProgress - minProgress) + minProgress;

    /**
     * The router travels in the arguments Bundle so that onCreate can read it back, including
     * after the fragment is recreated.
     */
    public static FaceDetectDelegate newInstance(ResPair router) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("ARG_ROUTER", router);
        FaceDetectDelegate fragment = new FaceDetectDelegate();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            router = (ResPair) bundle.getSerializable("ARG_ROUTER");
            // Only these two router types set switchType; for any other router it stays null and
            // reaches SwitchRouteAction as null.
            if (router instanceof FaceScanDelegate)
                switchType = "OLD_SWITCH";
            else if (router instanceof GenderSwitchModule)
                switchType = "GENDER_SWITCH";
            // The full-size bitmap is the one uploaded, and the round copy in faceBitmap is only
            // displayed; a null faceBitmap later takes the "no photo" path.
            sourceBitmap = FaceBitmapContainer.getInstance().getSourceBitmap();
            faceBitmap = BitmapUtils.toRoundBitmap(sourceBitmap);
        }
    }

    @Override
    public final Object getLayoutId() {
        return R.layout.ba;
    }

    @Override
    public final void initViews(View rootView) {
        toolbar = (ToolbarLayout) rootView.findViewById(R.id.face_detect_toolbar);
        scanLayout = (ScanLayout) rootView.findViewById(R.id.scan_layout);

        toolbar.setTitle(router.getTertiaryResId());
    }

    @Override
    public final void onViewCreated(@Nullable Bundle savedInstanceState, View rootView) {
        toolbar.setTitleColor(R.color.cf);
        toolbar.setArrowTintColor(R.color.cf);
        toolbar.setOnBackClickListener(this);

        // The null check keeps a single timer across repeated view creation, so pause and resume
        // act on the same timer.
        if (loader == null) loader = EventAgent.startPageTimer("face detection");
        // Without a photo there is nothing to scan, so a toast is shown and control returns to the
        // router at once.
        if (faceBitmap == null) {
            ElapsedTimer.showToast(MainApp.getAppContext(), R.string.dr);
            router.onResume(this);
        } else {
            startDetection();
        }

        scanLayout.setOperationListener(this);
    }

    @Override
    public final void onVisible() {
        super.onVisible();
        loader.resume();
        EventAgent.trackFaceDetectionPage();

        scanLayout.startOuterAnimation();
    }

    @Override
    public final void onInvisible() {
        super.onInvisible();
        loader.pause();

        scanLayout.stopOuterAnimation();
    }

    final void uploadFace() {
        faceUploader = new FaceCallback(sceneType);
        faceUploader.setCallback(new FaceDetectCallback(this));
        faceUploader.detect(getHostContext(), "face", sourceBitmap);
    }

    void animateProgress(int start, int end, int duration,
                         AnimatorListenerAdapter listenerAdapter) {
        ValueAnimator progressAnim = ValueAnimator.ofInt(start, end);
        // Each animated int goes to FaceDetectScanProgressListener. A null adapter means the
        // animation has no end action, as in the first phase started from startDetection.
        progressAnim.addUpdateListener(new FaceDetectScanProgressListener(this));
        progressAnim.setDuration(duration);
        progressAnim.setInterpolator(new FastOutSlowInInterpolator());
        progressAnim.start();
        if (listenerAdapter != null) {
            progressAnim.addListener(listenerAdapter);
        }
    }

    final void reportDetectRequest() {
        EventAgent.trackFaceDetectionRequest(sceneType);
        // The tracker is created once, with the sceneType current at that first request, and is
        // reused for later retries.
        if (statsTracker == null) {
            statsTracker = new FrameBitmapLoader(sceneType);
        }
        statsTracker.onRequestStart("ai_detect_req");
    }

    private void showNetworkError() {
        status = "internet";
        EventAgent.trackFaceDetectionResultDetail(sceneType, status, "");
        scanLayout.showNetworkError();
        if (statsTracker != null) {
            statsTracker.onRequestFailed("ai_detect_fail", "internet");
        }
    }

    final void onDetectSuccess() {
        status = "success";
        EventAgent.trackFaceDetectionResultSuccess(sceneType);
        if (statsTracker != null) {
            statsTracker.onRequestFinished("ai_detect_success");
        }
    }

    @Override
    public final boolean onBackPressed() {
        // Returning true always consumes the back press; leaving goes through the router instead.
        navigateNext();
        return true;
    }

    private void navigateNext() {
        // Back presses are reported as a template back only for the "face template" status;
        // otherwise the current status travels as the reason.
        if (TextUtils.equals(status, "face template")) {
            EventAgent.trackFaceTemplateBack();
        } else {
            EventAgent.trackFaceDetectionBack(status);
        }
        router.onResume(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        loader.end();
        scanLayout.stopOuterAnimation();
        // Cancels the pending face upload, if one was started, and then any HttpClient requests
        // for the app context, so callbacks do not arrive after destruction.
        if (faceUploader != null) faceUploader.cancel(getHostContext());
        Context context = MainApp.getAppContext();
        HttpClient.getInstance().cancel(context);
    }

    @Override
    public final void onFinish3() {
        EventAgent.trackFaceDetectionRetryClick("detection fail");

        // Reports a cancelled result before returning to the router.
        setFragmentResult(Activity.RESULT_CANCELED, new Bundle());
        router.onResume(this);
    }

    @Override
    public final void onProgress() {
        // Opens the system Settings screen.
        startActivity(new Intent(Settings.ACTION_SETTINGS));
    }

    @Override
    public final void onRetry() {
        ElapsedTimer.showToast(MainApp.getAppContext(), R.string.gz);
        EventAgent.trackFaceDetectionRetryClick("internet");
        // A retry reruns the whole detection: the timer restarts, the progress replays from 1 and
        // the network check is repeated.
        startDetection();
    }

    @Override
    public final void onFinish() {
        navigateNext();
    }

    private void startDetection() {
        loader.start();
        // getDimension returns pixels as a float, and the cast truncates it, so the photo is
        // scaled to a square about 220dp on each side.
        scanLayout.showFacePhoto(com.amazon.utils.ImageRouter.scaleBitmap(faceBitmap,
                (int) getResources().getDimension(R.dimen.dp_220),
                (int) getResources().getDimension(R.dimen.dp_220)));
        animateProgress(1, randomProgress + 5, 2500, null);

        // With a connection, the scan starts and FaceDetectActionListener receives the scan
        // events; without one, the network-error state is shown and no request is sent.
        if (com.amazon.utils.NetworkTable.isNetworkConnected(getHostContext())) {
            scanLayout.setFaceScanViewListener(new FaceDetectActionListener(this));
            scanLayout.startScan();
        } else {
            showNetworkError();
        }
    }

    // Sends the detection request that matches the router's type
    static void startAiRequest(FaceDetectDelegate delegate) {
        // Age and gender go through FaceCallback as a "face" upload and do not call
        // reportDetectRequest here. Beauty and smile record the request first and then call
        // FaceAiApi. Any other router type sends nothing and leaves sceneType unchanged.
        if (delegate.router instanceof FaceScanDelegate) {
            delegate.sceneType = "age";
            delegate.uploadFace();
            return;
        }
        if (delegate.router instanceof GenderSwitchModule) {
            delegate.sceneType = "gender";
            delegate.uploadFace();
            return;
        }
        if (delegate.router instanceof CharmCheckModule) {
            delegate.sceneType = "beauty";
            delegate.reportDetectRequest();
            FaceAiApi.detectBeauty(MainApp.getAppContext(), delegate.sourceBitmap,
                    new FacePurityCallback(delegate));
            return;
        }
        if (delegate.router instanceof SmileModule) {
            delegate.sceneType = "smile";
            delegate.reportDetectRequest();
            FaceAiApi.detectSmile(MainApp.getAppContext(), delegate.sourceBitmap,
                    new FaceScoreCallback(delegate));
        }
    }

    /**
     * Used when detection returns without a usable face. It shows the failure view and records an
     * empty detail.
     */
    static void onDetectFailed(FaceDetectDelegate delegate) {
        delegate.status = "detection fail";
        EventAgent.trackFaceDetectionResultDetail(delegate.sceneType, "detection fail", "");
        delegate.scanLayout.showFaceFailure();
        if (delegate.statsTracker != null) {
            delegate.statsTracker.onRequestFailed("ai_detect_fail", "detection fail");
        }
    }

    /**
     * Used when the request itself fails. Unlike onDetectFailed, it shows the no-face view and
     * passes the message on to both tracking calls.
     */
    static void onDetectError(FaceDetectDelegate delegate, String message) {
        delegate.status = "detection fail";
        EventAgent.trackFaceDetectionResultDetail(delegate.sceneType, "detection fail", message);
        delegate.scanLayout.showNoFace();
        if (delegate.statsTracker != null) {
            delegate.statsTracker.onRequestFailed("ai_detect_fail", message);
        }
    }

    // Finishes the progress and then opens the result
    static void onAttrsDetected(FaceDetectDelegate delegate) {
        delegate.onDetectSuccess();
        // Continues from where the first phase stopped (randomProgress + 5) to 100 in 700 ms. For
        // example, a value of 62 animates from 67 to 100, and navigation waits for the end.
        delegate.animateProgress(delegate.randomProgress + 5, 100, 700,
                new ResultNavigationListener(delegate));
    }
}
