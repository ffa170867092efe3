/*
 * Runs a face-scanning screen that plays an animation over the user's photo while a remote
 * face-landmark detection runs, then draws the returned contours or shows an error view. onCreate
 * reads the router and the shared source bitmap, and onViewCreated either routes straight back
 * when no round bitmap exists or calls startDetection. The static onFaceDotsDetected and
 * onDetectionFailed take the delegate as an argument and reach its package-private fields
 * (animLayout, state, faceDetector, handler), so other classes in this package can drive them.
 * Each failure path records a state string and passes it to EventAgent, and onDestroy cancels the
 * detector and clears the Handler.
 */
package com.module.horoscope.main.face;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;

import com.module.horoscope.net.starparty.bean.FaceDotsInfo;
import com.module.horoscope.net.starparty.bean.Jaw;
import com.module.horoscope.net.starparty.bean.LeftEye;
import com.module.horoscope.net.starparty.bean.LeftEyebrow;
import com.module.horoscope.net.starparty.bean.Mouth;
import com.module.horoscope.net.starparty.bean.Nose;
import com.module.horoscope.net.starparty.bean.RightEye;
import com.module.horoscope.net.starparty.bean.RightEyebrow;
import com.module.horoscope.util.BitmapUtils;
import com.module.horoscope.widget.Finishable;
import com.module.horoscope.widget.ToolbarLayout;
import com.ui.core.delegate.CoreDelegate;

import faceapp.aging.ai.face.scanner.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.FaceCallback;
import unnamed.SessionEvent;
import unnamed.ElapsedTimer;
import unnamed.RetryBackoff;
import unnamed.ResPair;
import unnamed.PastLifeDelegate;

public class FaceDetectAnimDelegate extends CoreDelegate implements Finishable {

    /**
     * The router is stored under "ARG_ROUTER" and read back with the same key in onCreate. Without
     * these arguments router stays null and initViews dereferences it, so instances should come
     * from this factory.
     */
    public static FaceDetectAnimDelegate newInstance(ResPair router) {
        Bundle args = new Bundle();
        args.putSerializable("ARG_ROUTER", router);
        FaceDetectAnimDelegate delegate = new FaceDetectAnimDelegate();
        delegate.setArguments(args);
        return delegate;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (null != args) {
            router = (ResPair) args.getSerializable("ARG_ROUTER");
            // The shared container must already hold the source bitmap. errorBitmap is a round
            // copy used both for the scanning image and for the error views.
            faceBitmap = FaceBitmapContainer.getInstance().getSourceBitmap();
            errorBitmap = BitmapUtils.toRoundBitmap(faceBitmap);
            // pageType is set only for a PastLifeDelegate router; otherwise it stays null and is
            // passed as-is to FaceCallback and every EventAgent call.
            if (router instanceof PastLifeDelegate) {
                pageType = "past_life";
            }
        }
    }

    private ToolbarLayout toolbar;

    ResPair router;

    private Bitmap faceBitmap;

    Bitmap errorBitmap = null;

    /**
     * Starts as "detecting" and is overwritten with "internet" or "detection error" on the two
     * failure paths before being reported.
     */
    String state = "detecting";

    private String pendingText = null;

    @Override
    public final Object getLayoutId() {
        return R.layout.dd;
    }

    @Override
    public final void initViews(View containerView) {
        animLayout = (FaceDetectAnimLayout) containerView.findViewById(R.id.face_detect_anim_layout);
        toolbar = (ToolbarLayout) containerView.findViewById(R.id.face_detect_toolbar);
        toolbar.setTitle(router.getTertiaryResId());
    }

    FaceDetectAnimLayout animLayout;

    private SessionEvent tracker = null;

    @Override
    public final void onViewCreated(@Nullable Bundle savedInstanceState, View rootView) {
        android.arch.lifecycle.EventAgent.trackScanningShow(pageType);
        toolbar.setTitleColor(R.color.fk);
        toolbar.setArrowTintColor(R.color.fk);
        toolbar.setOnBackClickListener(this);
        animLayout.startRotateAnimation();
        animLayout.startProgressAnimation();

        // The guard keeps a single page timer if the view is recreated while this delegate
        // survives.
        if (null == tracker) {
            tracker = android.arch.lifecycle.EventAgent.startPageTimer("face detection");
        }

        // With no round bitmap there is nothing to scan, so a toast is shown and control goes back
        // to the router. The listeners below are still attached in both branches.
        if (null == errorBitmap) {
            ElapsedTimer.showToast(RetryBackoff.getApplicationContext(), R.string.dr);
            router.onResume(this);
        } else {
            startDetection();
        }

        animLayout.setOperationListener(new FaceDetectAnimListener(this));
        animLayout.setOnAllAnimEndListener(new PastLifeCallback(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        animLayout.stopAnimation();
    }

    boolean hasDetected = false;

    FaceCallback faceDetector;

    String pageType;

    Handler handler = new Handler();

    /**
     * The scanning timer started here is stopped, with the current state, in showNetworkError or
     * onDetectionFailed.
     */
    public final void startDetection() {
        android.arch.lifecycle.EventAgent.startScanningTimer();
        faceDetector = new FaceCallback(pageType);
        animLayout.setRoundFaceImage(errorBitmap);

        // Offline, detect is never called and the network error view is shown at once.
        // faceDetector already exists at that point, so showNetworkError cancels it.
        if (com.amazon.utils.NetworkTable.isNetworkConnected(getHostActivity())) {
            faceDetector.detect(getHostActivity(), "face", faceBitmap);
            faceDetector.setCallback(new FaceDetectResultHandler(this));
        } else {
            showNetworkError();
        }
    }

    /**
     * Pairs x[i] with y[i] by index, so y must be at least as long as x, because the loop runs to
     * x.size(). For example, x=[10,20] and y=[5,6] give (10,5) and (20,6). Empty lists give an
     * empty result.
     */
    private static List<Point> toPoints(List<Integer> x, List<Integer> y) {
        com.amazon.utils.DebugLog.logError("FaceDetectAnimDelegate", "x size->" + x.size());
        com.amazon.utils.DebugLog.logError("FaceDetectAnimDelegate", "y size->" + y.size());
        List<Point> points = new ArrayList<>();
        for (int i = 0; i < x.size(); i++) {
            Point p = new Point();
            p.x = x.get(i);
            p.y = y.get(i);
            points.add(p);
        }
        return points;
    }

    private boolean networkFailed = false;

    private void showNetworkError() {
        networkFailed = true;
        animLayout.stopAnimation();
        // The state is assigned before both EventAgent calls that take it.
        state = "internet";
        android.arch.lifecycle.EventAgent.stopScanningTimer(pageType, state);
        animLayout.setNetworkErrorView(errorBitmap);
        if (null != faceDetector) {
            faceDetector.cancel(getHostActivity());
        }
        android.arch.lifecycle.EventAgent.trackRetryShow(pageType, state);
    }

    /**
     * The toolbar back arrow, registered with setOnBackClickListener(this), and the system back
     * key both end up in goBack.
     */
    @Override
    public final void onFinish() {
        goBack();
    }

    private void goBack() {
        // EventAgent is called with pageType before the router takes over.
        android.arch.lifecycle.EventAgent.trackScanningExitClick(pageType);
        router.onResume(this);
    }

    @Override
    public final void onVisible() {
        super.onVisible();
        // onInvisible and onDestroy call tracker without this check, so they rely on onViewCreated
        // having created it first.
        if (null != tracker) {
            tracker.resume();
        }
    }

    @Override
    public final void onInvisible() {
        super.onInvisible();
        tracker.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        tracker.end();
        if (null != faceDetector) {
            faceDetector.cancel(getHostActivity());
        }
        // Drops every pending message and runnable on this Handler so none runs after the delegate
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final boolean onBackPressed() {
        goBack();
        return true;
    }

    // Converts the detected landmark coordinates into point lists and hands them to the animation layout.
    static void onFaceDotsDetected(FaceDetectAnimDelegate delegate, FaceDotsInfo info) {
        // Each landmark bean provides parallel x and y lists, and each pair is turned into a list
        // of points by toPoints.
        Jaw jaw = info.getJaw();
        List<Integer> jawX = jaw.getX();
        List<Integer> jawY = jaw.getY();
        LeftEye leftEye = info.getLeftEye();
        List<Integer> leftEyeX = leftEye.getX();
        List<Integer> leftEyeY = leftEye.getY();
        LeftEyebrow leftEyebrow = info.getLeftEyebrow();
        List<Integer> leftEyebrowX = leftEyebrow.getX();
        List<Integer> leftEyebrowY = leftEyebrow.getY();
        RightEye rightEye = info.getRightEye();
        List<Integer> rightEyeX = rightEye.getX();
        List<Integer> rightEyeY = rightEye.getY();
        RightEyebrow rightEyebrow = info.getRightEyebrow();
        List<Integer> rightEyebrowX = rightEyebrow.getX();
        List<Integer> rightEyebrowY = rightEyebrow.getY();
        Nose nose = info.getNose();
        List<Integer> noseX = nose.getX();
        List<Integer> noseY = nose.getY();
        Mouth mouth = info.getMouth();
        List<Integer> mouthX = mouth.getX();
        List<Integer> mouthY = mouth.getY();
        List<Point> jawPoints = toPoints(jawX, jawY);
        List<Point> leftEyePoints = toPoints(leftEyeX, leftEyeY);
        List<Point> leftEyebrowPoints = toPoints(leftEyebrowX, leftEyebrowY);
        List<Point> rightEyePoints = toPoints(rightEyeX, rightEyeY);
        List<Point> rightEyebrowPoints = toPoints(rightEyebrowX, rightEyebrowY);
        List<Point> nosePoints = toPoints(noseX, noseY);
        List<Point> mouthPoints = toPoints(mouthX, mouthY);
        // The seven point lists are passed in a fixed order (jaw, left eye, left eyebrow, right
        // eye, right eyebrow, nose, mouth), which must match the parameter order of
        // setContourPoints.
        delegate.animLayout.setContourPoints(jawPoints, leftEyePoints, leftEyebrowPoints, rightEyePoints,
                rightEyebrowPoints, nosePoints, mouthPoints);
    }

    static void onDetectionFailed(FaceDetectAnimDelegate delegate) {
        // Pending messages are cleared before the animation stops, so nothing queued earlier runs
        // on top of the error view. Unlike the network path, this path shows setErrorView rather
        // than setNetworkErrorView.
        delegate.handler.removeCallbacksAndMessages(null);
        delegate.animLayout.stopAnimation();
        // The state is set before both EventAgent calls because they receive it.
        delegate.state = "detection error";
        delegate.animLayout.setErrorView(delegate.errorBitmap);
        android.arch.lifecycle.EventAgent.stopScanningTimer(delegate.pageType, delegate.state);
        if (null != delegate.faceDetector) {
            delegate.faceDetector.cancel(delegate.getHostActivity());
        }
        android.arch.lifecycle.EventAgent.trackRetryShow(delegate.pageType, delegate.state);
    }
}
