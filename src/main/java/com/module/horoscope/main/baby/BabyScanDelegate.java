/*
 * Two-photo camera screen for the baby flow. Once both photos are ready, it checks each one for a
 * face in turn and then opens ethnicity selection. onBothReady runs detection on the face bitmap;
 * BabyScanFirstCallback stores that result and calls refreshFaces, which detects on the mask
 * bitmap; BabyScanSecondCallback stores the second result and calls onBothFacesDetected. A failure
 * at either step stops the animation and opens a retry dialog keyed to that step.
 */
package com.module.horoscope.main.baby;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.module.horoscope.app.MainApp;
import com.module.horoscope.camera.base.AnimConstraintLayout;
import com.module.horoscope.camera.base.BaseDoubleCameraDelegate;
import com.module.horoscope.main.face.FaceBitmapContainer;
import com.module.horoscope.net.starparty.bean.FaceDetectInfo;

import faceapp.aging.ai.face.scanner.R;

import unnamed.DialogUtils;
import unnamed.FaceCallback;
import unnamed.ResPair;
import unnamed.StepOrder;

public class BabyScanDelegate extends BaseDoubleCameraDelegate {
    private FaceCallback firstDetector = null;
    private FaceCallback secondDetector = null;

    /**
     * Package-visible so the detection callbacks can write them. Both must be non-null before the
     * flow moves on, and both are cleared once it does.
     */
    FaceDetectInfo firstFaceInfo = null;
    FaceDetectInfo secondFaceInfo = null;

    @Override
    public final ResPair getFirstInfo() {
        // Both resources are the same string; the step order marks this as the first photo's page.
        return new BabyScanPageItem(R.string.b9, R.string.b9, StepOrder.FIRST);
    }

    @Override
    public final ResPair getSecondInfo() {
        return new BabyScanPageItem(R.string.b7, R.string.b7, StepOrder.SECOND);
    }

    @Override
    protected final int getImageRes() {
        return R.drawable.gq;
    }

    @Override
    public final AnimConstraintLayout createCenterLayout() {
        return (AnimConstraintLayout) View.inflate(MainApp.getAppContext(), R.layout.gk, null);
    }

    @Override
    protected final boolean isDetectEnabled() {
        return false;
    }

    @Override
    public final int getTitleRes() {
        return R.string.po;
    }

    @Override
    public final int getBackgroundRes() {
        return R.drawable.g_;
    }

    @Override
    public final String getPageName() {
        return "baby";
    }

    @Override
    protected final int getPlaceholderRes() {
        return R.drawable.gt;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each detector gets its own callback, which keeps the first and second results apart.
        // Both detectors must exist before onBothReady runs.
        this.firstDetector = new FaceCallback("baby");
        this.secondDetector = new FaceCallback("baby");
        // Touch the holder so its default bitmap starts loading.
        BabyFaceBitmapHolder.getInstance();
        this.firstDetector.setCallback(new BabyScanFirstCallback(this));
        this.secondDetector.setCallback(new BabyScanSecondCallback(this));
    }

    @Override
    protected final void onBothReady() {
        this.detectFaces();
        this.startAnimation();

        // Only the first detection starts here. The second is chained from BabyScanFirstCallback,
        // so the two never run at the same time.
        this.firstDetector.detect(this.getContext(), "face", FaceBitmapContainer.getInstance().getFaceBitmap());
    }

    final void refreshFaces() {
        // Called only after the first result is stored; it runs the second detector on the mask
        // bitmap.
        this.secondDetector.detect(this.getContext(), "face", FaceBitmapContainer.getInstance().getMaskBitmap());
    }

    public final void onBothFacesDetected() {
        // If either result is still null, nothing happens and the screen stays where it is.
        if (firstFaceInfo != null && secondFaceInfo != null) {
            this.stopAnimation();
            start(com.module.horoscope.main.face.ChooseEthnicityDelegate.newInstance("baby"));
            this.resetFlags();
            // Cleared after navigation, so a later run performs both checks afresh.
            this.firstFaceInfo = null;
            this.secondFaceInfo = null;
        }
    }

    @Override
    protected final void onFinish2() {
        super.onFinish2();
        this.stopAnimation();
        // Clears the shared bitmap container, so a later visit does not reuse these photos.
        FaceBitmapContainer.getInstance().clear();
        this.pop();
        android.arch.lifecycle.EventAgent.showRecommendDialog(this.getHostActivity(), "baby");
    }

    /**
     * Logs the first report event for the step key, then shows the loading dialog with a retry
     * callback carrying the same key, such as "baby_first" or "baby_second".
     */
    static void showRetryDialog(BabyScanDelegate delegate, String key) {
        delegate.reportEventOne(key);
        delegate.loadingDialog.setCallback(new BabyScanRetryDialog(delegate, key)).show();
    }
}
