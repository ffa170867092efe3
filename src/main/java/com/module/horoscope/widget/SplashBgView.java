/*
 * Image view that slowly zooms its picture in and out while attached to a window. A ValueAnimator
 * created on first attach runs from 1 to 1.2 and back forever. Each update rebuilds a scale matrix
 * and invalidates, and onDraw draws the drawable again through that matrix on top of the normal
 * image. Detaching removes all listeners and cancels the animator.
 */
package com.module.horoscope.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

public class SplashBgView extends AppCompatImageView implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {

    private ValueAnimator animator;

    private Matrix scaleMatrix;

    private Marker callback;

    public SplashBgView(Context context) {
        this(context, null);
    }

    public SplashBgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SplashBgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(Marker callback) {
        this.callback = callback;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animator == null) {
            // One 8-second pass goes up to 1.2x, then REVERSE plays it back down, repeating
            // without end.
            animator = ValueAnimator.ofFloat(1f, 1.2f);
            animator.setDuration(8000);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.addUpdateListener(this);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.REVERSE);
        }
        // The lifecycle listener is registered only if setCallback was called before the view is
        // attached.
        if (callback != null) {
            animator.addListener(this);
        }
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (scaleMatrix != null) {
            // Restoring to the saved count undoes the concat, so later drawing is not scaled.
            int c = canvas.getSaveCount();
            canvas.save();
            canvas.concat(scaleMatrix);
            getDrawable().draw(canvas);
            canvas.restoreToCount(c);
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float val = (float) animation.getAnimatedValue();
        if (scaleMatrix == null) {
            scaleMatrix = new Matrix(getMatrix());
        }
        // Reset every frame so scales do not compound. For a 1080x1920 view the pivot is (540,
        // 640), and at 1.2 the top-left corner moves to (-108, -128).
        scaleMatrix.reset();
        scaleMatrix.postScale(val, val, getWidth() / 2, getHeight() / 3);
        invalidate();
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
