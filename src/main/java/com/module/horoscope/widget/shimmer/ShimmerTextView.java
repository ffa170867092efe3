/*
 * setShimmering and setProgress, which ShimmerController calls, only store state and request a
 * redraw. onDraw then puts a new gradient shader on the text paint for that frame, or removes it
 * when not shimmering so the text draws in its own colour.
 */
package com.module.horoscope.widget.shimmer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Text with a band of reflectionColor sweeping over it from left to right while a
 * ShimmerController drives it; otherwise plain text.
 */
public class ShimmerTextView extends AppCompatTextView {

    private int reflectionColor = 0xffffffff;
    private boolean shimmering;
    private float progress;

    public ShimmerTextView(Context context) {
        super(context);
    }

    public ShimmerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShimmerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setReflectionColor(int color) {
        reflectionColor = color;
        invalidate();
    }

    void setShimmering(boolean shimmering) {
        this.shimmering = shimmering;
        invalidate();
    }

    /**
     * 0 puts the band just left of the text, 1 just right of it.
     */
    void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (shimmering && getWidth() > 0) {
            // The gradient spans one band on each side of center, and center runs from -band to
            // width + band. e.g. width 300: band is 100, center goes from -100 to 400, and at
            // progress 0.5 it is 150.
            float band = getWidth() / 3f;
            float center = -band + (getWidth() + 2 * band) * progress;
            int color = getCurrentTextColor();
            // CLAMP paints everything outside the band in the text colour, since both ends of the
            // gradient are that colour.
            getPaint().setShader(new LinearGradient(center - band, 0, center + band, 0,
                    new int[]{color, reflectionColor, color}, new float[]{0f, 0.5f, 1f}, Shader.TileMode.CLAMP));
        } else {
            // The paint keeps its shader between draws, so it must be cleared here or the last
            // band would stay on the text.
            getPaint().setShader(null);
        }
        super.onDraw(canvas);
    }
}
