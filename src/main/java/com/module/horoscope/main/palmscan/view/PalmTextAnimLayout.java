/*
 * Status row made of a text, a progress bar and a success icon, with slide-and-fade entry and exit
 * animations. setLoading resets it to the loading look, hideProgressBar fades the bar out over 350
 * ms and hands the end of the fade to PalmTextFadeListener, and showSuccessIcon swaps the bar for
 * the icon. animateOut moves the row up 200 px while fading it out, and animateIn does the
 * reverse; each takes 500 ms at a constant rate.
 */
package com.module.horoscope.main.palmscan.view;

import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;

import faceapp.aging.ai.face.scanner.R;

public class PalmTextAnimLayout extends ConstraintLayout {
    private AppCompatTextView scanText;
    private ProgressBar progressBar;
    /**
     * Package-visible, unlike the other two views, so classes in this package can reach it.
     */
    AppCompatImageView successIcon;

    public PalmTextAnimLayout(Context context) {
        super(context);
    }

    public PalmTextAnimLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PalmTextAnimLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        scanText = findViewById(R.id.scan_tv);
        progressBar = findViewById(R.id.scan_progress_bar);
        successIcon = findViewById(R.id.scan_success_iv);
    }

    public void setLoading(int resId) {
        scanText.setText(resId);

        // Cancels any fade still running from hideProgressBar and restores full alpha, so a new
        // loading state never starts with a half-faded bar.
        progressBar.animate().cancel();
        progressBar.setAlpha(1f);
        progressBar.setVisibility(VISIBLE);
        successIcon.setVisibility(GONE);
    }

    public final void hideProgressBar() {
        // The listener is set on the view's shared ViewPropertyAnimator, so it stays attached to
        // later animate() calls on the bar until it is replaced.
        progressBar.animate().alpha(0f).setDuration(350)
                .setListener(new PalmTextFadeListener(this)).start();
    }

    public final void showSuccessIcon() {
        progressBar.setVisibility(GONE);
        successIcon.setVisibility(VISIBLE);
    }

    public final void animateOut(AnimatorListenerAdapter animatorListenerAdapter) {
        // From 0 to -200 px moves the row upward while it fades out.
        ObjectAnimator translation = ObjectAnimator.ofFloat(this, "translationY", 0, -200);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(this, "alpha", 1.0f, 0.0f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(translation, alpha);
        set.setDuration(500);
        set.setInterpolator(new LinearInterpolator());
        set.addListener(animatorListenerAdapter);
        set.start();
    }

    public final void animateIn(AnimatorListenerAdapter animatorListenerAdapter) {
        // Starts 200 px below its resting place, so the row rises into position while fading in.
        ObjectAnimator translation = ObjectAnimator.ofFloat(this, "translationY", 200, 0);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(this, "alpha", 0.0f, 1.0f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(translation, alpha);
        set.setDuration(500);
        set.setInterpolator(new LinearInterpolator());
        // Unlike animateOut, the listener is optional here.
        if (animatorListenerAdapter != null) {
            set.addListener(animatorListenerAdapter);
        }
        set.start();
    }

}
