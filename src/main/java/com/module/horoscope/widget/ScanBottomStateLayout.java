/*
 * Bottom area of a scan screen that switches between a detecting message, a failure panel with a
 * retry button and a success panel with a Lottie animation. Child views are looked up in
 * onFinishInflate, so the show methods need inflation to have finished. A retry click is forwarded
 * to a ReadyListener, which is dropped when the view detaches, and the success animation's events
 * go to a BottomStateAnimatorListener holding this layout.
 */
package com.module.horoscope.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;

import faceapp.aging.ai.face.scanner.R;

public class ScanBottomStateLayout extends FrameLayout implements View.OnClickListener {

    private AppCompatTextView detectingText, allFailText;
    private LinearLayoutCompat failLayout;
    private AppCompatButton tryAgainButton;
    private LinearLayoutCompat successLayout;
    private LottieAnimationView successAnimView;
    /**
     * Null until set and cleared again on detach, so clicks while it is null are ignored.
     */
    ReadyListener bottomStateListener = null;

    public ScanBottomStateLayout(Context context) {
        super(context);
    }

    public ScanBottomStateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScanBottomStateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ScanBottomStateLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setOnBottomStateListener(ReadyListener listener) {
        this.bottomStateListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        detectingText = findViewById(R.id.detecting_tv);
        failLayout = findViewById(R.id.fail_layout);
        allFailText = findViewById(R.id.all_fail_tv);
        tryAgainButton = findViewById(R.id.try_again_btn);
        successLayout = findViewById(R.id.success_layout);
        successAnimView = findViewById(R.id.success_anim_view);

        // The layout handles the retry click itself through onClick.
        tryAgainButton.setOnClickListener(this);
        successAnimView.addAnimatorListener(new BottomStateAnimatorListener(this));
    }

    public final void showSuccess() {
        // The detecting text and failure panel are hidden first so only the success panel shows.
        detectingText.setVisibility(GONE);
        failLayout.setVisibility(GONE);
        successLayout.setVisibility(VISIBLE);
        successAnimView.playAnimation();
    }

    /**
     * Leaves allFailText as it was, so once showAllFail has shown it, it stays visible here too.
     */
    public final void showFailLayout() {
        detectingText.setVisibility(GONE);
        failLayout.setVisibility(VISIBLE);
        successLayout.setVisibility(GONE);
    }

    /**
     * Same as showFailLayout, except the all-fail text becomes VISIBLE.
     */
    public final void showAllFail() {
        detectingText.setVisibility(GONE);
        failLayout.setVisibility(VISIBLE);
        successLayout.setVisibility(GONE);
        allFailText.setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Only the retry button is routed here; other ids are ignored.
        if (v.getId() == R.id.try_again_btn) {
            if (bottomStateListener != null) {
                bottomStateListener.onReady();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After reattaching, setOnBottomStateListener must be called again.
        bottomStateListener = null;
    }
}
