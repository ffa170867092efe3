/*
 * Draws a single filled rounded rectangle with blurred edges. Its color, blur radius and corner
 * radius come from XML attributes and are baked into one Paint at construction.
 */
package com.module.horoscope.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import faceapp.aging.ai.face.scanner.R;

/**
 * description: 边缘模糊效果的view
 */

public class BlurColorBgView extends View {
    /**
     * 矩形背景的颜色
     */
    private int color;

    /**
     * 阴影部分的模糊半径
     */
    private int blurRadius;

    /**
     * 矩形背景圆角半径
     */
    private int cornerRadius;

    private Paint paint;

    public BlurColorBgView(Context context) {
        this(context, null);
    }

    public BlurColorBgView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public BlurColorBgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initPaint();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BlurColorBgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
        initPaint();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Attributes are read by index 0, 1 and 2 of the styleable. The defaults are red and 10
        // pixels for both radii, applied when an attribute is absent.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BlurColorBgView);
        color = a.getColor(0, Color.RED);
        blurRadius = a.getDimensionPixelSize(1, 10);
        cornerRadius = a.getDimensionPixelSize(2, 10);
        a.recycle();
    }

    private void initPaint() {
        setLayerType(LAYER_TYPE_SOFTWARE, null); // BlurMaskFilter不支持硬件加速，否则无法显示，必须先调用setLayerType
        // The paint is built once from the values read above, so the color and blur are fixed for
        // the view's lifetime.
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The rectangle is inset by blurRadius on every side, so the blurred edge stays inside the
        // view's bounds. For example, a 200×100 view with radius 10 draws (10,10)-(190,90).
        RectF rect = new RectF(blurRadius, blurRadius, getWidth() - blurRadius, getHeight() - blurRadius);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
    }
}
