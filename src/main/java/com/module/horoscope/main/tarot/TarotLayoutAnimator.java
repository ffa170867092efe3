/*
 * Concrete text motion for ThreeTarotLayout, in five phases. Phase 1 blends the text color from
 * startColor to endColor. Phase 2 runs the base phase 2, then sets scale linearly from
 * textScaleFrom toward enlargedScale. Phases 3 to 5 hand progress to the base class's reverse,
 * midpoint and forward helpers.
 */
package com.module.horoscope.main.tarot;

import android.graphics.Point;
import android.widget.TextView;

/**
 * Feeds TarotTextMotionBase its origin, target, size, colors and text sizes, all read from
 * ThreeTarotLayout.
 */
final class TarotLayoutAnimator extends TarotTextMotionBase
{
	private ThreeTarotLayout layout;

	TarotLayoutAnimator(ThreeTarotLayout layout, TextView textView)
	{
		super(layout, textView);
		this.layout = layout;
	}

	@Override
	final Point getOriginPoint()
	{
		// The layout's Point objects are returned as they are, not copied.
		return layout.nameCenterPoint;
	}

	@Override
	final Point getTargetPoint()
	{
		return layout.card3NamePoint;
	}

	@Override
	final int getWidth()
	{
		return layout.card2NameWidth;
	}

	@Override
	final int getHeight()
	{
		return layout.nameHeight;
	}

	@Override
	final void animatePhase1(float progress)
	{
		interpolateColor(progress, layout.startColor, layout.endColor);
	}

	@Override
	final void animatePhase2(float progress)
	{
		super.animatePhase2(progress);
		// Linear step: progress 0.5 gives the scale halfway between textScaleFrom and enlargedScale.
		scale = layout.textScaleFrom + (layout.enlargedScale - layout.textScaleFrom) * progress;
	}

	@Override
	final void animatePhase3(float progress)
	{
		super.applyReverseProgress(progress);
	}

	@Override
	final void animatePhase4(float progress)
	{
		super.applyMidpointProgress(progress);
	}

	@Override
	final void animatePhase5(float progress)
	{
		super.applyForwardProgress(progress);
	}
}
