/*
 * Per-frame listener for an int ValueAnimator. Each update moves the drag view's right edge to the
 * animated value, changing its width while the left edge stays put.
 */
package com.module.horoscope.main.tarot;

import android.animation.ValueAnimator;

final class DragRightUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
	private TarotCardGroupView group;
	private DragImageView dragView;

	DragRightUpdateListener(TarotCardGroupView group, DragImageView dragView)
	{
		this.group = group;
		this.dragView = dragView;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator valueAnimator)
	{
		int right = (int) valueAnimator.getAnimatedValue();
		dragView.setRight(right);
	}
}
