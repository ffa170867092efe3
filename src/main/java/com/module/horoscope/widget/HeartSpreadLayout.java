/*
 * Plays a pulsing heart effect made of looping view animations plus a one-second number roll.
 * onFinishInflate must run before startAnimations, because it looks up the child views, gives both
 * tickers the digit list and builds the value animator whose update and end listeners receive this
 * layout. startAnimations then starts six endless scale and fade loops together, fades in the
 * ticker row and starts the one-second animator. isAnimating reports on that animator only. The
 * dismiss listener is kept in a package-visible field for other code in the package.
 */
package com.module.horoscope.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.robinhood.ticker.TickerView;

import faceapp.aging.ai.face.scanner.R;

public class HeartSpreadLayout extends RelativeLayout {

    private AppCompatImageView waveRip1;

    private AppCompatImageView waveRip2;

    private AppCompatImageView waveRip3;

    private AppCompatImageView waveOuter;

    private AppCompatImageView waveOuter1;

    LinearLayoutCompat numberTickerLayout;

    TickerView leftTicker;

    TickerView rightTicker;

    AppCompatTextView markText;

    /**
     * Character list given to both tickers; it holds each of the ten digits, so the tickers can
     * animate a change between any two numbers.
     */
    String[] characters = new String[]{
            "1", "2", "3", "4", "5", "6", "7", "8", "9", "0"
    };
    /**
     * Created once in onFinishInflate and reused by startAnimations to run the wave, ripple and
     * mark loops together.
     */
    private AnimatorSet animatorSet = null;

    /**
     * Drives the number roll: it runs from 0 to 1 linearly over 1000 ms, passing each frame to
     * HeartRandomUpdater and the end to HeartSpreadEndListener.
     */
    private ValueAnimator animator;

    DismissListener listener = null;

    public HeartSpreadLayout(Context context) {
        super(context);
    }

    public HeartSpreadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeartSpreadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public HeartSpreadLayout(Context context, AttributeSet attrs, int defStyleAttr,
                             int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Only stores the listener; nothing in this class calls it.
     */
    public void setOnShowVideoDialogListener(
            DismissListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        animatorSet = new AnimatorSet();

        waveRip1 = findViewById(R.id.wave_rip_1);
        waveRip2 = findViewById(R.id.wave_rip_2);
        waveRip3 = findViewById(R.id.wave_rip_3);

        waveOuter = findViewById(R.id.wave_outer);
        waveOuter1 = findViewById(R.id.wave_outer_1);

        numberTickerLayout = findViewById(R.id.number_ticker_layout);
        leftTicker = findViewById(R.id.left_number_ticker);
        rightTicker = findViewById(R.id.right_number_ticker);
        markText = findViewById(R.id.mark_tv);

        // Set before any animation runs so the tickers know which characters they may roll
        // through.
        leftTicker.setCharacterLists(characters);
        rightTicker.setCharacterLists(characters);

        // 初始化数字动画
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(new HeartRandomUpdater(this));
        animator.addListener(new HeartSpreadEndListener(this));
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(1000);
    }

    /**
     * Requires onFinishInflate to have run, since every animator and view used here is created
     * there.
     */
    public final void startAnimations() {
        // Outer waves
        AnimatorSet outerAnim1 = createScaleAnimator(waveOuter, 0.7f);
        AnimatorSet outerAnim2 = createScaleAnimator(waveOuter1, 0.9f);

        // Mark text
        AnimatorSet markAnim = createScaleAnimator(markText, 0.8f);

        // Ripples
        AnimatorSet rip1Anim = createFadeAnimator(waveRip1, 2.3f);
        AnimatorSet rip2Anim = createFadeAnimator(waveRip2, 3.5f);
        AnimatorSet rip3Anim = createFadeAnimator(waveRip3, 4.7f);

        animatorSet.playTogether(outerAnim1, outerAnim2, markAnim, rip1Anim, rip2Anim, rip3Anim);
        animatorSet.start();

        // Fades the ticker row to full opacity over 300 ms while the other animations begin.
        numberTickerLayout.animate().alpha(1.0f).setDuration(300).start();

        animator.start();
    }

    /**
     * Hides the text by alpha only; the scale loop on markText keeps running, so the view still
     * pulses while unseen.
     */
    public final void hideMarkText() {
        markText.setAlpha(0f);
    }

    /**
     * Builds an endless pulse for one view: X and Y scale pass through scale, 1.2, scale, 1.2 in
     * 1500 ms, then play back in reverse. With scale 0.7 each of the three segments takes 500 ms,
     * so the view grows from 0.7 to 1.2, shrinks, grows again, then runs that backwards.
     */
    private static AnimatorSet createScaleAnimator(View view, float scale) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", scale, 1.2f, scale, 1.2f);
        scaleX.setRepeatCount(-1);
        scaleX.setRepeatMode(ValueAnimator.REVERSE);

        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", scale, 1.2f, scale, 1.2f);
        scaleY.setRepeatCount(-1);
        scaleY.setRepeatMode(ValueAnimator.REVERSE);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleX, scaleY);
        set.setDuration(1500);
        set.setInterpolator(new LinearInterpolator());
        return set;
    }

    /**
     * Builds an endless ripple: over 2500 ms the view grows from zero to the given scale while
     * fading from opaque to clear, then restarts at zero size, since no reverse mode is set. The
     * three ripples share this timing and differ only in final size, 2.3, 3.5 and 4.7.
     */
    private static AnimatorSet createFadeAnimator(View view, float scale) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0f, scale);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0f, scale);

        alpha.setRepeatCount(-1);
        scaleX.setRepeatCount(-1);
        scaleY.setRepeatCount(-1);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(alpha, scaleX, scaleY);
        set.setDuration(2500);
        set.setInterpolator(new LinearInterpolator());
        return set;
    }

    /**
     * Reports only the one-second number animator; the wave loops never end on their own, so they
     * are not consulted.
     */
    public final boolean isAnimating() {
        return animator.isRunning();
    }
}
