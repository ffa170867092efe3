/*
 * Reacts to the end of HandLayout's palm-line animation by making its success caption visible with
 * the success icon and starting its entrance.
 */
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
		// The success caption shows its icon and slides in from alpha 0.
		layout.successAnimLayout.setVisibility(View.VISIBLE);
		layout.successAnimLayout.showSuccessIcon();
		// Alpha is reset after the view becomes visible so the entrance starts from transparent.
		layout.successAnimLayout.setAlpha(0);
		layout.successAnimLayout.animateIn(null);
	}
}
