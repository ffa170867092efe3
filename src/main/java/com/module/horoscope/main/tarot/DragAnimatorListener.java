/*
 * Listener on the set built by DragImageView.createAnimator. When the set ends, the card's alpha
 * returns to 1, undoing the alpha 0 applied when the animator was created.
 */
package com.module.horoscope.main.tarot;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class DragAnimatorListener extends AnimatorListenerAdapter
{
	private DragImageView view;

	DragAnimatorListener(DragImageView view)
	{
		super();
		this.view = view;
	}

	@Override
	public final void onAnimationStart(Animator animation)
	{
		super.onAnimationStart(animation);
	}

	@Override
	public final void onAnimationEnd(Animator animation)
	{
		super.onAnimationEnd(animation);
		view.setAlpha(1);
	}
}
