/*
 * Moves the layout's star5 view along a path while an animator runs, treating each animated float
 * as a distance along the measured path.
 */
package com.module.horoscope.camera.base.view;

import android.animation.ValueAnimator;
import android.graphics.PathMeasure;

//沿路径更新浮动视图的位置
final class PathPositionUpdater implements ValueAnimator.AnimatorUpdateListener {

	private DoubleBezierLoadingLayout layout;
	private PathMeasure pathMeasure;

	PathPositionUpdater(DoubleBezierLoadingLayout layout, PathMeasure pathMeasure) {
		this.layout = layout;
		this.pathMeasure = pathMeasure;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		//01.Get the next coordinate point, and modify the position of the layout!
		float prog = (float) animation.getAnimatedValue();
		float[] pos = new float[2];
		// No tangent is needed, so null is passed; pos receives x, then y, of the point at that
		// distance.
		pathMeasure.getPosTan(prog, pos, null);
		layout.star5.setX(pos[0]);
		layout.star5.setY(pos[1]);

	}
}
