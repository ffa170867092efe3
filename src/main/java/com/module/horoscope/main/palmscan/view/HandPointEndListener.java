/*
 * When HandPointView's point animation ends, this asks its layout first to play the ring tag and
 * then to finish the finger animation.
 */
package com.module.horoscope.main.palmscan.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 掌纹点动画结束的监听
 */
final class HandPointEndListener extends AnimatorListenerAdapter
{

	private HandPointView view;

	HandPointEndListener(HandPointView view) {
		this.view = view;
	}


	@Override
	public final void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		view.layout.playRingTag();
		view.layout.finishFingerAnim();
	}

}
