package com.module.horoscope.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * The image between the two picked signs. fadeIn shows it (fading in while it settles from a
 * small drop), clearLeft/clearRight fade it out sliding towards the side that was cleared, reset
 * hides it at once.
 */
public class FadeImageView extends AppCompatImageView {

    /** Overall alpha 0..255 of the image. */
    int alpha = 0;
    /** Alpha 0..255 of the fade-in, applied on top of alpha. */
    int fadeAlpha = 255;
    /** Offset in px: vertical while fading in, horizontal while clearing. */
    int fadeOffset = 0;
    private boolean clearing;
    private ValueAnimator[] running = new ValueAnimator[0];

    public FadeImageView(Context context) {
        super(context);
    }

    public FadeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FadeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void fadeIn() {
        cancelRunning();
        clearing = false;
        alpha = 255;
        ValueAnimator fade = ValueAnimator.ofInt(0, 255);
        fade.addUpdateListener(new FadeImageAlphaUpdater(this));
        ValueAnimator drop = ValueAnimator.ofInt(getHeight() / 4, 0);
        drop.addUpdateListener(new FadeImageUpdater(this));
        play(fade, drop);
    }

    public void clearLeft() {
        clear(-getWidth() / 2);
    }

    public void clearRight() {
        clear(getWidth() / 2);
    }

    private void clear(int offset) {
        cancelRunning();
        clearing = true;
        ValueAnimator fade = ValueAnimator.ofInt(alpha, 0);
        fade.addUpdateListener(new FadeAlphaUpdater(this));
        ValueAnimator slide = ValueAnimator.ofInt(0, offset);
        slide.addUpdateListener(new FadeImageUpdater(this));
        play(fade, slide);
    }

    public void reset() {
        cancelRunning();
        clearing = false;
        alpha = 0;
        fadeAlpha = 255;
        fadeOffset = 0;
        postInvalidate();
    }

    private void play(ValueAnimator... animators) {
        running = animators;
        for (ValueAnimator animator : animators) {
            animator.setDuration(300);
            animator.start();
        }
    }

    private void cancelRunning() {
        for (ValueAnimator animator : running) {
            animator.cancel();
        }
        running = new ValueAnimator[0];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int drawAlpha = alpha * fadeAlpha / 255;
        if (drawAlpha <= 0) {
            return;
        }
        int save = canvas.saveLayerAlpha(0, 0, getWidth(), getHeight(), drawAlpha);
        if (clearing) {
            canvas.translate(fadeOffset, 0);
        } else {
            canvas.translate(0, fadeOffset);
        }
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
