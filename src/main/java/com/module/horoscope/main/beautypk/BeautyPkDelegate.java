/*
 * Runs the camera screen for a two-photo beauty comparison. When both captures are ready,
 * onBothReady starts the scan animation and opens an analysis dialog: the first on the face
 * bitmap, or the second on the mask bitmap once leftInfo is set. The leftInfo and rightInfo fields
 * are package-visible, and refreshFaces moves on to the result screen only after both are
 * non-null. Analysis failures go through showAnalyzeFailure, which reports the message and shows
 * the inherited loading dialog with a retry callback.
 */
package com.module.horoscope.main.beautypk;

import android.arch.lifecycle.EventAgent;
import android.view.View;

import com.module.horoscope.app.MainApp;
import com.module.horoscope.camera.base.AnimConstraintLayout;
import com.module.horoscope.camera.base.BaseDoubleCameraDelegate;
import com.module.horoscope.main.face.FaceBitmapContainer;
import com.module.horoscope.net.starparty.bean.FaceBeautyAiInfo;

import faceapp.aging.ai.face.scanner.R;

import unnamed.DialogUtils;
import unnamed.ResPair;
import unnamed.StepOrder;

/**
 * [扫描比较页面], 在这个页面里使用相机来拍摄照片
 */
public class BeautyPkDelegate extends BaseDoubleCameraDelegate {
    /**
     * A null value means that photo has no analysis result yet. onBothReady and refreshFaces
     * choose their step by checking these two fields.
     */
    FaceBeautyAiInfo leftInfo = null;
    FaceBeautyAiInfo rightInfo = null;
    private FaceBitmapContainer faceManager;

    /**
     * Keeps the shared bitmap container so both photos can be read when the analysis dialogs are
     * opened.
     */
    public BeautyPkDelegate() {faceManager = FaceBitmapContainer.getInstance();
    }

    @Override
    protected final int getImageRes() {
        return (R.drawable.gr);
    }

    @Override
    protected final int getPlaceholderRes() {
        return (R.drawable.gs);
    }

    @Override
    protected final void onFinish2() {
        super.onFinish2();
        stopAnimation();
        // Empties the shared bitmap container before popping, so no photo from this round is left
        // for the next screen.
        FaceBitmapContainer.getInstance().clear();
        pop();
        EventAgent.showRecommendDialog(getHostActivity(), "");
    }

    @Override
    public final int getBackgroundRes() {
        return (R.drawable.g8);
    }

    @Override
    public final int getTitleRes() {
        return (R.string.pp);
    }

    @Override
    public final String getPageName() {
        return "pk";
    }

    @Override
    public final ResPair getFirstInfo() {
        return (new BeautyPkTabItem(R.string.lr, R.string.lr, StepOrder.FIRST));
    }

    @Override
    public final ResPair getSecondInfo() {
        return (new BeautyPkTabItem(R.string.lq, R.string.lq, StepOrder.SECOND));
    }

    @Override
    public final AnimConstraintLayout createCenterLayout() {
        return (AnimConstraintLayout) (View.inflate(MainApp.getAppContext(), R.layout.fu, null));
    }

    @Override
    protected final void onBothReady() {
        detectFaces();
        startAnimation();
        // The two checks are independent. With both results null, the first dialog opens. With
        // left set and right null, the second photo is analysed instead. With both set, neither
        // dialog opens.
        if (leftInfo == null) {
            DialogUtils.showDialog(getContext(), faceManager.getFaceBitmap(), new FirstAiCallback(this));
        }
        if (leftInfo != null && rightInfo == null) {
            loadRightPhoto();
        }
    }

    final void loadRightPhoto() {
        DialogUtils.showDialog(getContext(), faceManager.getMaskBitmap(), new SecondAiCallback(this));
    }

    public final void refreshFaces() {
        // Runs only once both results exist. The fields are reset after the result screen starts,
        // so a repeated call cannot launch it twice and the next round begins empty.
        if (leftInfo != null && rightInfo != null) {
            stopAnimation();
            start(BeautyPkResultDelegate.newInstance(leftInfo, rightInfo));
            // Flags are reset before the results are cleared, which returns the base camera to its
            // starting state.
            resetFlags();
            leftInfo = null;
            rightInfo = null;
        }
    }

    // Reports a failed analysis and shows the error dialog for it.
    static void showAnalyzeFailure(BeautyPkDelegate delegate, String message) {
        // The failure is logged before the dialog appears. The callback gets both the delegate and
        // the message, so it can act on this delegate later.
        delegate.reportEventOne(message);
        delegate.loadingDialog.setCallback(new BeautyPkDialogCallback(delegate, message)).show();
    }
}
