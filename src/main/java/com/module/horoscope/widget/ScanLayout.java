/*
 * Face-scan screen that wraps a FaceScanView, an outer Lottie animation, a progress layout and
 * status widgets, and switches them between photo, scanning, no-face, face-failure and
 * network-error states. The show methods only change visibility, notice text and the scan view's
 * mode; animations are started separately through startScan and startOuterAnimation. Button clicks
 * are debounced through AppUtils.isRapidClick and routed to a StateListener, and on detach both
 * that listener and the scan view's repeat listener are cleared.
 */
package com.module.horoscope.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.module.horoscope.main.face.FaceDetectProgressLayout;
import com.module.horoscope.util.AppUtils;

import faceapp.aging.ai.face.scanner.R;

public class ScanLayout extends LinearLayoutCompat implements View.OnClickListener {
    /**
     * Null until set and cleared on detach; each click checks it first.
     */
    private StateListener operationListener;

    private LottieAnimationView outerAnimView;
    private FaceScanView scanView;
    private AppCompatImageView statusImage, gridLineImage;
    private AppCompatTextView noticeText;
    private AppCompatButton noFaceRetryButton;
    private LinearLayoutCompat netLayout;
    private AppCompatButton netSettingButton, netRetryButton;
    private FaceDetectProgressLayout progressLayout;

    public void setOperationListener(StateListener listener) {
        this.operationListener = listener;
    }

    public ScanLayout(Context context) {
        super(context);
    }

    public ScanLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScanLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are found by id once inflation is done, so the show methods need it to have
        // finished.
        outerAnimView = findViewById(R.id.face_detect_outer_anim_view);
        scanView = findViewById(R.id.face_detect_scan_view);
        statusImage = findViewById(R.id.face_detect_status_iv);
        noticeText = findViewById(R.id.face_detect_notice_tv);
        noFaceRetryButton = findViewById(R.id.face_detect_no_face_retry_btn);
        netLayout = findViewById(R.id.face_detect_net_layout);
        netSettingButton = findViewById(R.id.face_detect_net_setting_btn);
        netRetryButton = findViewById(R.id.face_detect_net_retry_btn);
        netRetryButton = findViewById(R.id.face_detect_net_retry_btn);
        progressLayout = findViewById(R.id.face_detect_progress_layout);
        gridLineImage = findViewById(R.id.face_detect_grid_line_iv);

        netSettingButton.setOnClickListener(this);
        netRetryButton.setOnClickListener(this);
        noFaceRetryButton.setOnClickListener(this);
    }

    public final void showFacePhoto(Bitmap bitmap) {
        // Hides the error widgets an earlier attempt may have left visible before showing the new
        // photo.
        noFaceRetryButton.setVisibility(INVISIBLE);
        netLayout.setVisibility(INVISIBLE);
        statusImage.setVisibility(INVISIBLE);
        scanView.setSourceBitmap(bitmap);
        noticeText.setText(R.string.dt);
        gridLineImage.setVisibility(VISIBLE);
    }

    public final void startScan() {
        scanView.startAnim();
    }

    public void setFaceScanViewListener(SimpleCallback listener) {
        // Passed straight to the scan view; the view itself decides when to call it.
        scanView.setAnimRepeatListener(listener);
    }

    public final void showScanning() {
        noticeText.setText(R.string.ds);
        scanView.showPlain();
        gridLineImage.setVisibility(INVISIBLE);
    }

    public final void showNoFace() {
        noticeText.setText(R.string.dr);
        noFaceRetryButton.setVisibility(VISIBLE);
        scanView.showBlurred();
        statusImage.setVisibility(VISIBLE);
        statusImage.setImageResource(R.mipmap.c4);
        gridLineImage.setVisibility(INVISIBLE);
    }

    /**
     * Sets the same widgets as showNoFace; only the notice text differs.
     */
    public final void showFaceFailure() {
        noticeText.setText(R.string.fh);
        noFaceRetryButton.setVisibility(VISIBLE);
        scanView.showBlurred();
        statusImage.setVisibility(VISIBLE);
        statusImage.setImageResource(R.mipmap.c4);
        gridLineImage.setVisibility(INVISIBLE);
    }

    public final void showNetworkError() {
        noticeText.setText(R.string.gz);
        netLayout.setVisibility(VISIBLE);
        scanView.showBlurred();
        statusImage.setVisibility(VISIBLE);
        statusImage.setImageResource(R.mipmap.c2);
        gridLineImage.setVisibility(INVISIBLE);
        // Only this state hides the progress layout, and none of the show methods here makes it
        // visible again.
        progressLayout.setVisibility(GONE);
    }

    @Override
    public void onClick(View view) {
        // A click that follows the previous one too closely is dropped.
        if (AppUtils.isRapidClick()) {
            return;
        }
        // Settings maps to onProgress, the no-face retry to onFinish3, and the network retry to
        // onRetry.
        switch (view.getId()) {
            case R.id.face_detect_net_setting_btn:
                if (operationListener != null) {
                    operationListener.onProgress();
                }
                break;
            case R.id.face_detect_no_face_retry_btn:
                if (operationListener != null) {
                    operationListener.onFinish3();
                }
                break;
            case R.id.face_detect_net_retry_btn:
                if (operationListener != null) {
                    operationListener.onRetry();
                }
                break;
            default:
                break;
        }
    }

    public final void startOuterAnimation() {
        outerAnimView.playAnimation();
    }

    public final void stopOuterAnimation() {
        outerAnimView.cancelAnimation();
    }

    public void setProgress(int progress) {
        // Forwarded to the progress layout, which interprets the value.
        progressLayout.setProgress(progress);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        operationListener = null;
        // Both listeners must be set again if the view is reattached.
        scanView.clearRepeatListener();
    }
}
