/*
 * Draws one horizontal score bar: a filled shape with a half-circle end, shaded by a vertical
 * two-colour gradient. The direction attribute picks the anchor. 1 grows leftward from the right
 * edge, 2 grows rightward from the left edge, and any other value draws nothing. Progress is a
 * percentage of the width minus half the height. Paths, rects and gradients are created in
 * onSizeChanged, so onDraw relies on a size having been set first.
 */
package com.module.horoscope.main.beautypk;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build.VERSION_CODES;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import faceapp.aging.ai.face.scanner.R;

public class PkProgressBar extends View {
    /**
     * 1 anchors the fill on the right, 2 on the left. The XML attribute overrides this default.
     */
    private int direction = 1;
    private int width;
    private int height;
    private LinearGradient rightGradient = null;
    private LinearGradient leftGradient = null;
    private Paint paint;
    private RectF leftArc;
    private RectF rightArc;
    private Path leftPath;
    private Path rightPath;
    /**
     * Treated as a percentage. 44 is what shows until setProgress is called.
     */
    private float progress = 44F;

    public PkProgressBar(Context context) {
        this(context, null);
    }

    public PkProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public PkProgressBar(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
        initPaint();
    }

    @TargetApi(VERSION_CODES.LOLLIPOP)
    public PkProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr,
                         int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
        initPaint();
    }

    /**
     * postInvalidate schedules a redraw from any thread. The value is not clamped, and 100 fills
     * the bar exactly.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        postInvalidate();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.PkProgressBar);
        // Reads the first attribute of the PkProgressBar styleable, defaulting to right-anchored.
        // The array is recycled right away.
        direction = typedArray.getInt(0, 1);
        typedArray.recycle();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Example: width 300, height 20 gives a half-circle of 10 and an available width of 290,
        // so progress 50 gives 145.
        int halfCircleWidth = height / 2;
        int availableWidth = width - halfCircleWidth;
        int realProgressWidth = (int) (progress / 100f * availableWidth);

        // arcTo with forceMoveTo true starts a new contour. The filled shape is therefore the half
        // circle centred at width minus realProgressWidth, joined to the right edge. Its length is
        // realProgressWidth + height/2, which at progress 100 equals the full width.
        if (direction == 1) {
            paint.setShader(rightGradient);
            rightPath.reset();
            rightPath.moveTo(width, 0);
            rightPath.lineTo(realProgressWidth, 0);
            rightArc.left = width - realProgressWidth - height / 2F;
            rightArc.top = 0;
            rightArc.right = width - realProgressWidth + height / 2F;
            rightArc.bottom = height;
            rightPath.arcTo(rightArc, 270, -180, true);
            rightPath.lineTo(realProgressWidth, height);
            rightPath.lineTo(width, height);
            rightPath.lineTo(width, 0);
            canvas.drawPath(rightPath, paint);
        } else if (direction == 2) {
            // Mirror case: the half circle is centred at realProgressWidth and bulges right, and
            // the fill runs from x = 0. With the example above it ends at 145 + 10 = 155.
            paint.setShader(leftGradient);
            leftPath.reset();
            leftPath.moveTo(0, 0);
            leftPath.lineTo(realProgressWidth, 0);
            leftArc.left = realProgressWidth - height / 2F;
            leftArc.top = 0;
            leftArc.right = realProgressWidth + height / 2F;
            leftArc.bottom = height;
            leftPath.arcTo(leftArc, 270, 180, true);
            leftPath.lineTo(realProgressWidth, height);
            leftPath.lineTo(0, height);
            leftPath.lineTo(0, 0);
            canvas.drawPath(leftPath, paint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        // Each set is created only on the first size change. The gradients keep the height they
        // were built with, and later calls only update width and height.
        if (rightPath == null) {
            rightPath = new Path();
            rightArc = new RectF();
            rightGradient = new LinearGradient(
                    0, 0, 0, height,
                    getResources().getColor(R.color.e8),
                    getResources().getColor(R.color.e9),
                    Shader.TileMode.CLAMP);
        }
        if (leftPath == null) {
            leftPath = new Path();
            leftArc = new RectF();
            leftGradient = new LinearGradient(0, 0, 0, height,
                    getResources().getColor(R.color.ea),
                    getResources().getColor(R.color.eb),
                    Shader.TileMode.CLAMP);
        }
    }
}
