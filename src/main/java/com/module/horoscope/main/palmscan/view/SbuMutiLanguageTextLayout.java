/*
 * Hosts the end, palm and ball animation layouts plus a shine text, and runs two repeating
 * animators that pace them over time. onFinishInflate looks up the children and builds both
 * animators, so the other methods depend on it having run first. Callers start the animators
 * through startPhaseAnimator and startLoopAnimator. The phase animator's listener then shows the
 * shine text and starts the ball animation, and stopAnimations halts both animators and the ball
 * layout.
 */
package com.module.horoscope.main.palmscan.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;

import com.module.horoscope.widget.ShineTextView;

import faceapp.aging.ai.face.scanner.R;

public class SbuMutiLanguageTextLayout extends ConstraintLayout
{

    /**
     * Package-private so LayoutPhaseListener can set its text and show it.
     */
    ShineTextView shineText;

    private SbuEndAnimLayout endAnimLayout;

    private SbuPalmAnimLayout palmAnimLayout;

    /**
     * Package-private so LayoutPhaseListener can show and start it directly.
     */
    SbuBallAnimLayout ballAnimLayout;

    private ValueAnimator loopAnimator;

    private ValueAnimator phaseAnimator;

    /**
     * Flag owned by LayoutPhaseListener; it stays null until the phase animator's first frame
     * below 500 sets it.
     */
    Boolean textShown;

    /**
     * Created in onFinishInflate; it schedules the shine text's hide task and is cleared when the
     * view detaches.
     */
    Handler handler;

    private Typeface typeface;

    public SbuMutiLanguageTextLayout(Context context)
    {
        super(context);
    }

    public SbuMutiLanguageTextLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public SbuMutiLanguageTextLayout (Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        this.shineText = findViewById(R.id.video_shine_text);
        this.endAnimLayout = findViewById(R.id.sbu_end_anim_layout);
        this.palmAnimLayout = findViewById(R.id.sbu_palm_anim_layout);
        this.ballAnimLayout = findViewById(R.id.sbu_ball_anim_layout);
        this.handler = new Handler();
        // Counts 0 to 42200 over 42200 ms, so the value advances about one unit per millisecond;
        // REVERSE with INFINITE repeat keeps it sweeping up and down until it is cancelled.
        this.loopAnimator = ValueAnimator.ofInt(0, 42200);
        this.loopAnimator.setDuration(42200L);
        this.loopAnimator.setRepeatMode(ValueAnimator.REVERSE);
        this.loopAnimator.setRepeatCount(ValueAnimator.INFINITE);
        this.loopAnimator.addUpdateListener(new SbuMutiLanguageUpdateListener(this));
        // Uses the same scheme over 0 to 4000, giving one up-and-down round trip every 8 seconds,
        // which LayoutPhaseListener reads as a timeline in milliseconds.
        this.phaseAnimator = ValueAnimator.ofInt(0, 4000);
        this.phaseAnimator.setDuration(4000L);
        this.phaseAnimator.setRepeatMode(ValueAnimator.REVERSE);
        this.phaseAnimator.setRepeatCount(ValueAnimator.INFINITE);
        this.phaseAnimator.addUpdateListener(new LayoutPhaseListener(this));
        // The font is loaded once here and applied to the shine text with a normal style.
        typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Lemon-Regular.ttf");
        shineText.setTypeface(typeface, Typeface.NORMAL);
    }

    /**
     * Only changes the text; making it visible is left to showShineText.
     */
    public void setShineText(int id)
    {
        shineText.setText(id);
    }

    public final void showShineText()
    {
        shineText.setVisibility(VISIBLE);
        // Each call posts its own hide task and earlier ones are not removed, so a second call
        // within 1.5 s can be hidden by the first call's task.
        handler.postDelayed(new HideViewRunnable(this), 1500L);
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        // Dropping every pending task keeps a hide task from running against a detached view.
        handler.removeCallbacksAndMessages(null);
    }

    public final void showEndAnim()
    {
        endAnimLayout.setVisibility(VISIBLE);
        endAnimLayout.startAnimation();
    }

    public final void showPalmAnim()
    {
        palmAnimLayout.setVisibility(VISIBLE);
        palmAnimLayout.showLines();
    }

    public final void showBallAnim()
    {
        ballAnimLayout.setVisibility(VISIBLE);
        ballAnimLayout.startAnimation();
    }

    public final void startPhaseAnimator()
    {
        // The null checks only cover a call made before onFinishInflate has built the animators.
        if (phaseAnimator != null)
            phaseAnimator.start();
    }

    public final void startLoopAnimator()
    {
        if (loopAnimator != null)
            loopAnimator.start();
    }

    /**
     * cancel() stops the loop animator at its current value; end() jumps the phase animator to
     * its final value and fires end listeners. The isRunning guards leave idle
     * animators alone, but these calls expect onFinishInflate to have run.
     */
    public final void stopAnimations()
    {
        if (loopAnimator.isRunning())
            loopAnimator.cancel();
        if (this.ballAnimLayout != null)
            this.ballAnimLayout.stopAnimation();
        stopPhaseAnimator();
    }

    /**
     * Public so a caller can stop just the phase timeline while the loop animator keeps running.
     */
    public final void stopPhaseAnimator()
    {
        if (phaseAnimator.isRunning())
            phaseAnimator.end();
    }

    /**
     * Leaves the shine text and both animators untouched; only the three child layouts become
     * GONE.
     */
    public final void hideAllLayouts()
    {
        this.endAnimLayout.setVisibility(GONE);
        this.palmAnimLayout.setVisibility(GONE);
        this.ballAnimLayout.setVisibility(GONE);
    }

}
