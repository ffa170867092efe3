package com.module.horoscope.main.palmscan.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * 掌纹线动画完成后动画的监听
 */
final class HandLayoutEndListener extends AnimatorListenerAdapter
{

	private HandLayout layout;

	HandLayoutEndListener(HandLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		// Left visible but at alpha 0 after a reset, so it draws nothing until its alpha is
		// raised. Its end listener is also set to null.
		layout.successAnimLayout.setVisibility(View.VISIBLE);
		layout.successAnimLayout.resetAnimation();
		layout.successAnimLayout.setAlpha(0);
		layout.successAnimLayout.setEndListener(null);
	}
}
