/*
 * Draws one palm guide line as a two-segment polyline and reveals it gradually. onSizeChanged
 * builds the path for the current palmForm, measures it and prepares a 350 ms ValueAnimator over
 * its length. startAnimation runs that animator, its update listener stores the animated length in
 * progress and invalidates, and onDraw strokes only that much of the path. setPalmForm must be
 * called before the view is sized, since the shape is read only there.
 */
package com.module.horoscope.main.palmscan.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import com.module.horoscope.main.palmscan.PalmPartType;

/**
 * 负责手掌线动画
 */
public class HandLineView extends View {
	private Path path = null;
	private Path segmentPath = null;
	private PathMeasure pathMeasure;
	private Paint paint;
	private ValueAnimator animator;
	/**
	 * Length along the path drawn so far, from 0 up to the measured length; at 0 nothing is drawn.
	 */
	float progress = 0;
	private int width;
	private int height;

	public void setPalmForm(PalmPartType palmForm) {
		this.palmForm = palmForm;
	}

	/**
	 * Read only in onSizeChanged, so a later change has no effect until the next size change.
	 */
	private PalmPartType palmForm = PalmPartType.LEFT_INDEX;

	public HandLineView(Context context) {
		this(context, null);
	}

	public HandLineView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, -1);
	}

	public HandLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPaths();
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public HandLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initPaths();
	}


	private void initPaths() {
		path = new Path();
		segmentPath = new Path();
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		// STROKE outlines the open polyline instead of filling the area it encloses; the width is
		// in pixels.
		paint.setStrokeWidth(4);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// getSegment appends to its destination, so the segment is cleared every frame; true makes
		// it start with a moveTo.
		segmentPath.reset();
		pathMeasure.getSegment(0, progress, segmentPath, true);
		canvas.drawPath(segmentPath, paint);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		width = w;
		height = h;
		path.reset();
		// Coordinates are fractions of the view size. For LEFT_INDEX at 200x100 the line runs from
		// (200,100) up to (200,50), then left to (0,50), for a length of 250. Several right-hand
		// cases draw the same shape as a left-hand one, for example RIGHT_INDEX and LEFT_LITTLE. A
		// value with no case leaves the path empty, with length 0.
		switch (palmForm){
			case LEFT_INDEX://左手食指
				path.moveTo(width, height);
				path.lineTo(width, height / 2F);
				path.lineTo(0F, height / 2F);
				break;
			case LEFT_MIDDLE://左手中指
				path.moveTo(width, height);
				path.lineTo(width, height / 4F);
				path.lineTo(0F, height / 4F);
				break;
			case LEFT_RING://左手无名指
				path.moveTo(0F, height);
				path.lineTo(0F, height / 4F);
				path.lineTo(width, height / 4F);
				break;
			case LEFT_LITTLE://左手小拇枝
				path.moveTo(0F, height);
				path.lineTo(0F, height / 2F);
				path.lineTo(width, height / 2F);
				break;
			case RIGHT_INDEX://右手食指
				path.moveTo(0F, height);
				path.lineTo(0F, height / 2F);
				path.lineTo(width, height / 2F);
				break;
			case RIGHT_MIDDLE://右手中指
				path.moveTo(0F, height);
				path.lineTo(0F, height / 4F);
				path.lineTo(width, height / 4F);
				break;
			case RIGHT_RING://右手无名指
				path.moveTo(width, height);
				path.lineTo(width, height / 4F);
				path.lineTo(0, height / 4F);
				break;
			case RIGHT_LITTLE://右手小拇指
				path.moveTo(width, height);
				path.lineTo(width, height / 2F);
				path.lineTo(0F, height / 2F);
				break;
			case LEFT_LL:
				path.moveTo(width, height);
				path.lineTo(width / 4F * 2F, height / 4F);
				path.lineTo(0F, height / 4F);
				break;
			case LEFT_BL:
				path.moveTo(width, 0F);
				path.lineTo(width / 4F * 3F, height / 4F * 3F);
				path.lineTo(0F, height / 4F * 3F);
				break;
			case LEFT_AL:
				path.moveTo(0F, height);
				path.lineTo(width / 4F * 2F, height / 4F);
				path.lineTo(width, height / 4F);
				break;
			case LEFT_WL:
				path.moveTo(0F, 0F);
				path.lineTo(width / 2F, height / 4F * 3F);
				path.lineTo(width, height / 4F * 3F);
				break;
			case RIGHT_LL:
				path.moveTo(0F, height);
				path.lineTo(width / 4F * 2F, height / 4F);
				path.lineTo(width, height / 4F);
				break;
			case RIGHT_BL:
				path.moveTo(0F, 0F);
				path.lineTo(width / 2F, height / 4F * 3F);
				path.lineTo(width, height / 4F * 3F);
				break;
			case RIGHT_AL:
				path.moveTo(width, height);
				path.lineTo(width / 4F * 2F, height / 4F);
				path.lineTo(0F, height / 4F);
				break;
			case RIGHT_WL:
				path.moveTo(width, 0F);
				path.lineTo(width / 4F * 3F, height / 4F * 3F);
				path.lineTo(0F, height / 4F * 3F);
				break;
		}
		pathMeasure = new PathMeasure(path, false); // 计算路径的测量类
		// A new animator is built on every size change and replaces the earlier one, whose
		// listeners are not carried over.
		animator = ValueAnimator.ofFloat(0f, pathMeasure.getLength());
		animator.addUpdateListener(new HandLineAlphaListener(this));
		animator.setDuration(350);
	}




	private static class HandLineAlphaListener implements ValueAnimator.AnimatorUpdateListener{
		private HandLineView view;
		HandLineAlphaListener(HandLineView view) {
			this.view = view;
		}


		@Override
		public final void onAnimationUpdate(ValueAnimator valueAnimator) {
			//构建新的片段Path实时显示路径
			view.progress = (Float)valueAnimator.getAnimatedValue();
			// Triggers onDraw with the new progress.
			view.invalidate();
		}
	}


	/**
	 * Passes the end event on to the caller's listener, which may be null, then drops the
	 * animator, so the line can't replay until onSizeChanged builds a new one.
	 */
	private static class AnimatorEndForwarder extends AnimatorListenerAdapter
	{

		private HandLineView view;
		private AnimatorListenerAdapter listener;

		AnimatorEndForwarder(HandLineView view, AnimatorListenerAdapter listener) {
			this.view = view;
			this.listener = listener;
		}

		@Override
		public final void onAnimationEnd(Animator animation) {
			if (listener != null) listener.onAnimationEnd(animation);
			view.animator = null;
		}

	}


	/**
	 * Does nothing before the first size change, while the animation runs, or after it has ended.
	 */
	public final void startAnimation(AnimatorListenerAdapter listener){
		if (animator != null && !animator.isRunning()) {
			animator.start();
			animator.addListener(new AnimatorEndForwarder(this, listener));
		}
	}

	/**
	 * Takes a color resource id rather than a color value and resolves it through the view's
	 * resources.
	 */
	public void setLineColor(int green) {
		paint.setColor(getResources().getColor(green));
	}
}
