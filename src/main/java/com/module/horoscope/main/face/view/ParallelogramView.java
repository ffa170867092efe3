/*
 * Draws a filled four-corner shape behind the tag and builds its entrance animation the first time
 * it is sized. onDraw connects the current corner fields, and the animators pass their values to
 * update listeners. One runs from 0 to the view height; then two run together, moving the
 * bottom-right x through TopRightXUpdateListener and the slant offset. getAnimatorSet returns null
 * until the view has been sized.
 */
package com.module.horoscope.main.face.view;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

/**
 * 平行四边形布局控件，颜色随标签线段颜色一致
 */

public class ParallelogramView extends View {
    private Paint fillPaint;
    private int viewWidth;
    private int viewHeight;

    /** 路径对象  */
    private Path path;

    /**
     * Null until the first onSizeChanged; FaceTagLayout.playAnimation skips the whole animation
     * while it is null.
     */
    private AnimatorSet animatorSet = null;

    // 斜边坐标

    /** 底边锚点y坐标  */
    int bottomY = 0;

    /** 右下角x坐标  */
    int topRightX = 0;

    /** 左下角x坐标  */
    int bottomLeftX = 0;




    /** 倾斜偏移量  */
    private int slantOffset = 0;

    /**
     * Guards the one-time setup, so later size changes keep the corner values and animator ranges
     * from the first size.
     */
    private boolean initialized = false;


    public ParallelogramView(Context context) {
        this(context, null);
    }

    public ParallelogramView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ParallelogramView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ParallelogramView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize();
    }

    private void initialize() {
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor("#fb68a6"));

        path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        path.reset();

        // Corners in order: top-left at slantOffset, top-right at the view width, then
        // bottom-right at topRightX and bottom-left at bottomLeftX, both at bottomY; while bottomY
        // is 0 the shape has no height and nothing visible is drawn.
        path.moveTo(slantOffset, 0);
        path.lineTo(viewWidth, 0);
        path.lineTo(topRightX, bottomY);
        path.lineTo(bottomLeftX, bottomY);
        path.lineTo(slantOffset, 0);

        canvas.drawPath(path, fillPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        viewWidth = w;
        viewHeight = h;

        if (!initialized) {
            // Example with width 120: the left corners start at x 10 and the right corners at x
            // 120.
            slantOffset = 10;

            topRightX = viewWidth;
            bottomLeftX = slantOffset;

            if (null == animatorSet) {
                animatorSet = new AnimatorSet();

                ValueAnimator heightAnim = ValueAnimator.ofInt(0, viewHeight);
                heightAnim.addUpdateListener(new ParallelogramAlphaListener(this));

                // The bottom-right x moves from 120 to 110 while a second animator runs the offset
                // from 10 down to 0.
                ValueAnimator topRightAnim = ValueAnimator.ofInt(viewWidth, viewWidth - slantOffset);
                topRightAnim.addUpdateListener(new TopRightXUpdateListener(this));
                ValueAnimator offsetAnim = ValueAnimator.ofInt(slantOffset, 0);
                offsetAnim.addUpdateListener(new ParallelogramOffsetListener(this));

                AnimatorSet endAnimSet = new AnimatorSet();
                endAnimSet.playTogether(topRightAnim, offsetAnim);

                // Height first, then both edge animators together; setDuration gives each of them
                // 500 ms.
                animatorSet.playSequentially(heightAnim, endAnimSet);
                animatorSet.setDuration(500);
            }

            initialized = true;
        }
    }

    public final AnimatorSet getAnimatorSet() {
        return animatorSet;
    }
}
