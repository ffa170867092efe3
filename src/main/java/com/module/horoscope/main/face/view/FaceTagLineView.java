/*
 * Draws a connector line from a face feature to its tag, revealed gradually along a three-point
 * path. onSizeChanged builds the path for the current FaceForm and a ValueAnimator from 0 to the
 * path length, with FaceTagLineUpdateListener attached. onDraw strokes only the first progress
 * pixels of the path. setFaceForm must be called before the view is sized, and getDrawAnimator
 * returns null until then.
 */
package com.module.horoscope.main.face.view;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 表情标签线段
 *
 */

public class FaceTagLineView extends View {
    private Paint linePaint;

    private int viewWidth;
    private int viewHeight;
    /**
     * Full polyline for the face form; drawnPath receives the visible part of it on every frame.
     */
    private Path formPath = null;
    private Path drawnPath = null;

    private PathMeasure pathMeasure;
    /**
     * Length along formPath drawn so far, measured from its start; onDraw reads it on every frame.
     */
    float progress = 0;
    private ValueAnimator drawAnimator;

    private FaceForm faceForm = FaceForm.LEFT_EYE;

    public void setFaceForm(FaceForm faceForm) {
        this.faceForm = faceForm;
    }


    public FaceTagLineView(Context context) {
        this(context, null);
    }

    public FaceTagLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public FaceTagLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FaceTagLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize();
    }

    private void initialize() {
        formPath = new Path();
        drawnPath = new Path();

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        //空心
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(4);
        linePaint.setColor(Color.parseColor("#fb68a6"));

        pathMeasure = new PathMeasure();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawnPath.reset();
        // getSegment copies the part of the path from 0 to progress, starting with a moveTo; with
        // progress 0 nothing is drawn.
        pathMeasure.getSegment(0, progress, drawnPath, true);

        canvas.drawPath(drawnPath, linePaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 保存视图的宽高
        viewWidth = w;
        viewHeight = h;
        // 绘制的核心就是下面的 path
        formPath.reset();

        // Each path starts at a corner, runs diagonally to a knee point and then horizontally.
        // Example for NOSE in a 200x90 view: (0,0) to (100,90) is about 134.5 long, then 100 more
        // to (200,90), so the animator runs from 0 to about 234.5.
        switch (faceForm) {
            case NOSE:
                formPath.moveTo(0, 0);
                formPath.lineTo(viewWidth / 2f, viewHeight);
                formPath.lineTo(viewWidth, viewHeight);
                break;

            case MOUTH:
                formPath.moveTo(viewWidth, 0);
                formPath.lineTo(viewWidth / 2f, viewHeight);
                formPath.lineTo(0, viewHeight);
                break;

            case RIGHT_EYE:
                formPath.moveTo(0, viewHeight);
                // A y of 4 instead of 0 keeps the 4-pixel stroke inside the top edge, since half
                // the stroke width lies on each side of the path.
                formPath.lineTo(viewWidth * 0.37f, 4);
                formPath.lineTo(viewWidth, 4);
                break;

            case LEFT_EYE:
                formPath.moveTo(viewWidth, viewHeight);
                formPath.lineTo(viewWidth / 1.5f, 4);
                formPath.lineTo(0, 4);
                break;
        }

        // 将path和PathMeasure关联
        pathMeasure.setPath(formPath, false);
        // 动画
        drawAnimator = ValueAnimator.ofFloat(0, pathMeasure.getLength());
        drawAnimator.addUpdateListener(new FaceTagLineUpdateListener(this));
        // The 350 ms set here is overridden by the set duration in FaceTagLayout.playAnimation.
        drawAnimator.setDuration(350);
    }


    public final ValueAnimator getDrawAnimator() {
        return drawAnimator;
    }
}
