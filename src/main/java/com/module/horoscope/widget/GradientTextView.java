/*
 * Text view that paints its glyphs with a diagonal linear gradient running from the top-left to
 * the bottom-right of its bounds. The two colors come from the GradientTextView styled attributes,
 * with opaque red as the start default and opaque blue as the end default. The shader is rebuilt
 * each time layout changes, so the gradient always spans the current size.
 */
package com.module.horoscope.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;

import faceapp.aging.ai.face.scanner.R;

public class GradientTextView extends AppCompatTextView {

    private int endColor;
    private int startColor;

    public GradientTextView(Context context) {
        this(context, null);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.GradientTextView);
        // Attribute index 1 supplies the start color and index 0 the end color, following the
        // order of the R.styleable.GradientTextView array.
        startColor = array.getColor(1, 0xFFFF0000);
        endColor = array.getColor(0, 0xFF0000FF);
        array.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The shader is rebuilt only when bounds change, since the gradient coordinates depend on
        // width and height. CLAMP repeats the end colors past the gradient line.
        if (changed) {
            TextPaint paint = getPaint();
            LinearGradient shader = new LinearGradient(
                    0, 0, getWidth(), getHeight(),
                    startColor, endColor, Shader.TileMode.CLAMP);
            paint.setShader(shader);
        }
    }

}
