/*
 * Animated display of wave images, two digit tickers and a label, built by inflating a child
 * layout and driven with property animators. startAnimations plays looping scale pulses on the
 * outer waves and the label, together with looping grow-and-fade ripples. All of these run in one
 * shared AnimatorSet that stopAnimations cancels. When animationFinished is false, a start also
 * hides the label, fades the ticker row in and starts a 2-second 0-to-1 animator.
 * HeartSpreadUpdater handles that animator's updates and FaceHeartEndListener handles its end.
 */
package com.module.horoscope.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.robinhood.ticker.TickerView;

import faceapp.aging.ai.face.scanner.R;

public class FaceHeartSpreadLayout extends FrameLayout {

    private AppCompatImageView waveRip1;
    private AppCompatImageView waveRip2;
    private AppCompatImageView waveRip3;
    private AppCompatImageView waveOuter;
    private AppCompatImageView waveOuter1;
    LinearLayoutCompat numberTickerLayout;
    TickerView leftNumberTicker;
    TickerView rightNumberTicker;
    AppCompatTextView markTv;
    /**
     * Read in startAnimations; when true, the ticker fade-in and the 2-second animator are
     * skipped.
     */
    boolean animationFinished;

    /**
     * Character list given to both tickers, limiting what they scroll through to the ten digits.
     */
    String[] digits = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "0"};

    private ValueAnimator alphaAnimator;

    private AnimatorSet animatorSet = null;

    PurchasesListener showVideoDialogListener = null;

    public FaceHeartSpreadLayout(Context context) {
        this(context, null);
    }

    public FaceHeartSpreadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setOnShowVideoDialogListener(
            PurchasesListener showVideoDialogListener) {
        this.showVideoDialogListener = showVideoDialogListener;
    }

    public FaceHeartSpreadLayout(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        // Lets children scaled past their bounds draw outside them instead of being clipped.
        setClipChildren(false);
        LayoutInflater.from(getContext())
                .inflate(R.layout.dg, this);
        // A single set shared by startAnimations and stopAnimations.
        animatorSet = new AnimatorSet();
        waveRip1 = (AppCompatImageView) this.findViewById(R.id.wave_rip_1);
        waveRip2 = (AppCompatImageView) this.findViewById(R.id.wave_rip_2);
        waveRip3 = (AppCompatImageView) this.findViewById(R.id.wave_rip_3);
        waveOuter = (AppCompatImageView) this.findViewById(R.id.wave_outer);
        waveOuter1 = (AppCompatImageView) this.findViewById(R.id.wave_outer_1);
        numberTickerLayout = (LinearLayoutCompat) this.findViewById(R.id.number_ticker_layout);
        leftNumberTicker = (TickerView) this.findViewById(R.id.left_number_ticker);
        rightNumberTicker = (TickerView) this.findViewById(R.id.right_number_ticker);
        markTv = (AppCompatTextView) this.findViewById(R.id.mark_tv);
        leftNumberTicker.setCharacterLists(digits);
        rightNumberTicker.setCharacterLists(digits);

        // Runs from 0 to 1 linearly over 2000 ms; HeartSpreadUpdater receives each frame and
        // FaceHeartEndListener the end, and both are given this layout.
        alphaAnimator = ValueAnimator.ofFloat(0, 1f);
        alphaAnimator.addUpdateListener(new HeartSpreadUpdater(this));
        alphaAnimator.addListener(new FaceHeartEndListener(this));
        alphaAnimator.setInterpolator(new LinearInterpolator());
        alphaAnimator.setDuration(2000);
    }

    public final void startAnimations() {

        // The outer waves oscillate between 0.7 and 0.8 scale, and the label between 1 and 1.2.
        AnimatorSet animatorSet1 = createPulseAnimator(waveOuter, 0.7f, 0.8f);
        AnimatorSet animatorSet2 = createPulseAnimator(waveOuter1, 0.7f, 0.8f);
        AnimatorSet animatorSet3 = createPulseAnimator(markTv, 1f, 1.2f);

        // The ripples grow from scale 0 to 0.8, 0.9 and 1.0 respectively, so they end at different
        // sizes while fading out.
        AnimatorSet animatorSet5 = createFadeAnimator(waveRip1, 0.8f);
        AnimatorSet animatorSet6 = createFadeAnimator(waveRip2, 0.9f);
        AnimatorSet animatorSet7 = createFadeAnimator(waveRip3, 1f);
        // All six loop forever together in the shared set.
        animatorSet.playTogether(
                animatorSet1, animatorSet2, animatorSet3,
                animatorSet5, animatorSet6, animatorSet7);
        animatorSet.start();

        if (!animationFinished) {
            // The label is hidden while the ticker row fades in over 300 ms.
            markTv.setAlpha(0f);
            numberTickerLayout.animate()
                    .alpha(1f)
                    .setDuration(300)
                    .start();
            alphaAnimator.start();
        }

    }

    public final void stopAnimations() {
        // Only the shared looping set is cancelled; alphaAnimator and the ticker fade are left as
        // they are.
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }
    }

    /**
     * Both axes step through min, max, min, max keyframes over 1500 ms and then replay in reverse,
     * repeating forever, so the view pulses evenly in x and y; the set's duration overrides each
     * child's.
     */
    private static AnimatorSet createPulseAnimator(View waveOuter, float min_scale, float max_scale) {
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(waveOuter, "scaleX", min_scale, max_scale, min_scale, max_scale);
        alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
        alphaAnimator.setRepeatMode(ValueAnimator.REVERSE);

        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(waveOuter, "scaleY", min_scale, max_scale, min_scale, max_scale);
        scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scaleXAnimator.setRepeatMode(ValueAnimator.REVERSE);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(alphaAnimator, scaleXAnimator);
        animatorSet.setDuration(1500);
        animatorSet.setInterpolator(new LinearInterpolator());
        return animatorSet;
    }

    /**
     * Alpha goes from 1 to 0 while both axes scale from 0 to end_scale over 2500 ms; each repeat
     * restarts from the start values, so every cycle is a fresh ripple growing from nothing.
     */
    private static AnimatorSet createFadeAnimator(View waveOuter, float end_scale) {
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(waveOuter, "alpha", 1f, 0.0f);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(waveOuter, "scaleX", 0, end_scale);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(waveOuter, "scaleY", 0, end_scale);
        alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);

        scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);

        scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(alphaAnimator, scaleXAnimator, scaleYAnimator);
        animatorSet.setDuration(2500);
        animatorSet.setInterpolator(new LinearInterpolator());
        return animatorSet;
    }

    public void setMarkTv(String number) {
        markTv.setText(number);
    }
}
