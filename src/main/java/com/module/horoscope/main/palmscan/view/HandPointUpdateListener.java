/*
 * Copies each animated value into HandPointView.middleRadius and requests a redraw, so the drawn
 * point follows the animated radius.
 */
package com.module.horoscope.main.palmscan.view;

import android.animation.ValueAnimator;

/**
 * 动态更新操作的监听
 */
final class HandPointUpdateListener implements ValueAnimator.AnimatorUpdateListener
{

	private HandPointView view;

	HandPointUpdateListener(HandPointView view) {
		this.view = view;
	}


	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		// 实时获取该点的值
		view.middleRadius = (Float) animation.getAnimatedValue();
		//View#invalidate()只能在主线程中刷新，如果在子线程刷新，请用View#postInvalidate()。
		view.postInvalidate();
	}
}
