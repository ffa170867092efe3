/*
 * Fades the radar view's labels in or out by applying each animated alpha to its first pointCount
 * label paints, then redrawing.
 */
package com.module.horoscope.widget;

import android.animation.ValueAnimator;

final class ScoreAnimatorListener implements ValueAnimator.AnimatorUpdateListener
{
	private RadarSmileScoreView view;

	ScoreAnimatorListener(RadarSmileScoreView view)
	{
		super();
		this.view = view;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation)
	{
		// The cast unboxes an Integer, so the animator must produce int values.
		int alpha = (int) animation.getAnimatedValue();
		for (int i = 0; i < view.pointCount; i++)
		{
			view.labelPaints[i].setAlpha(alpha);
		}
		view.invalidate();
	}
}
