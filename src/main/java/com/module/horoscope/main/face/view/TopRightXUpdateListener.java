/*
 * Copies each animated int into ParallelogramView.topRightX, which onDraw uses as the x of the
 * bottom-right corner, and invalidates the view so the next frame redraws the shape.
 */
package com.module.horoscope.main.face.view;

import android.animation.ValueAnimator;

/**
 * 平行四边形右下角X坐标动画更新
 *
 */
final class TopRightXUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private ParallelogramView view;

    TopRightXUpdateListener(ParallelogramView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        view.topRightX = (int) animation.getAnimatedValue();
        view.invalidate();
    }
}
