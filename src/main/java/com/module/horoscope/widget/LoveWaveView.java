/*
 * Draws a progress gauge filled with animated sine waves. The fill height comes from
 * currentProgress divided by maxValue through updateWaterLevel, which each setter calls before
 * invalidating. Each frame, onDraw fills three phase-shifted wave shapes with a vertical gradient
 * in an offscreen layer, multiplies a mask bitmap into it, then draws a foreground bitmap and the
 * centered text on top. An endless animator runs only while the view is attached and feeds
 * WaveAnimationUpdater, which holds this view and can reach the package-visible phase field.
 */
package com.module.horoscope.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import faceapp.aging.ai.face.scanner.R;

public class LoveWaveView extends View {

    private Paint wavePaint;

    private int width;
    private int height;

    private int[] gradientColors = {
            Color.parseColor("#C1e874e0"),
            Color.parseColor("#C1cb6be3"),
            Color.parseColor("#C1715beb")
    };

    /**
     * Built in onSizeChanged from the top to the bottom of the view, so it stays null until the
     * first size pass.
     */
    private LinearGradient gradient;

    private ValueAnimator waveAnimator;

    /**
     * Phase of the waves
     */
    float phase;

    /**
     * 振幅
     */
    private int amplitude;

    /**
     * Factor of the view height at which the waves are drawn
     */
    private float waterLevel;

    float waveRatio;

    /**
     * Wave cycles per pixel
     */
    private float waveFrequency;

    /**
     * Used only for the mask draw in onDraw and cleared right after, so the foreground bitmap is
     * drawn in the normal mode.
     */
    private PorterDuffXfermode multiplyMode;

    Path wavePath;

    private String centerText;

    private int textColor;

    private int textSize;

    private Paint textPaint;

    private Bitmap foregroundBitmap;

    private Bitmap backgroundBitmap;

    private int maskResId;

    private int foregroundResId;

    private float currentProgress;

    private int maxValue;

    public LoveWaveView(Context context) {
        this(context, null);
    }

    public LoveWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoveWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read by plain index into this styleable array, so the numbers below must
        // match the order of its attributes.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoveWaveView);

        waveRatio = typedArray.getFloat(10, 0.1F);
        amplitude = typedArray.getInt(0, 30);
        waterLevel = typedArray.getFloat(9, 0.33F);
        maxValue = typedArray.getInt(8, 10);
        currentProgress = typedArray.getFloat(4, 0F);

        // Run here, once progress and max are read, so the fill height matches them from the
        // start.
        updateWaterLevel();

        // The default is one cycle per 360 pixels, so a 720 pixel wide view shows two full waves.
        waveFrequency = typedArray.getFloat(5, 1 / 360F);
        maskResId = typedArray.getResourceId(7, 0);
        foregroundResId = typedArray.getResourceId(6, 0);
        centerText = typedArray.getString(1);
        // Without a text attribute the progress itself is shown, for example 0.0 for the default.
        if (TextUtils.isEmpty(centerText)) {
            centerText = String.valueOf(currentProgress);
        }
        // The default 13 is in raw pixels, not scaled by density.
        textSize = typedArray.getDimensionPixelSize(3, 13);
        textColor = typedArray.getColor(2, Color.WHITE);

        typedArray.recycle();

        multiplyMode = new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY);

        wavePaint = new Paint();
        wavePaint.setAntiAlias(true);
        wavePaint.setStrokeWidth(2);
        wavePath = new Path();

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);

        // Loops every second forever; the updater receives each tick.
        waveAnimator = ValueAnimator.ofInt(0, 1000);
        waveAnimator.setInterpolator(new LinearInterpolator());
        waveAnimator.setDuration(1000);
        waveAnimator.setRepeatCount(ValueAnimator.INFINITE);
        waveAnimator.addUpdateListener(new WaveAnimationUpdater(this));
    }

    /**
     * waterLevel is the share of the height above the fill line. Progress 4 of 10 gives 0.4, so
     * the line sits at 0.6 of the height and the lower 40 percent is filled. Full or over sets -1,
     * placing the line a full height above the view so the whole view is filled; zero sets 1.5,
     * placing it below the view so no wave shows. With maxValue 0, positive progress counts as
     * full, while zero progress yields NaN, which onDraw turns into a line at the top.
     */
    private void updateWaterLevel() {
        float value = currentProgress / maxValue;
        if (value >= 1) {
            waterLevel = -1;
        } else if (value == 0) {
            waterLevel = 1.5F;
        } else {
            waterLevel = 1 - value;
        }
    }

    public void setCurrentProgress(float currentProgress) {
        this.currentProgress = currentProgress;
        // Cleared here so the path holds no earlier wave before the next draw.
        wavePath.reset();
        updateWaterLevel();
        // postInvalidate lets these setters be called from any thread.
        postInvalidate();
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        wavePath.reset();
        updateWaterLevel();
        postInvalidate();
    }

    public void setCenterText(String centerText) {
        this.centerText = centerText;
        postInvalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Started on attach and cancelled on detach, so the waves animate only while the view is
        // in a window.
        waveAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        waveAnimator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The bitmaps are stretched to exactly the view size with no aspect kept. The gradient is
        // rebuilt whenever the height changes.
        width = w;
        height = h;
        // Both image attributes are required; a missing one fails here at the first sizing, not at
        // inflation. Both must also be bitmap drawables because of the casts below.
        if (maskResId == 0) {
            throw new NullPointerException("必须设置遮罩层的图片资源！");
        }
        if (foregroundResId == 0) {
            throw new NullPointerException("必须设置前景层的图片资源！");
        }
        if (gradient == null || h != oldh) {
            gradient = new LinearGradient(0, 0, 0, height, gradientColors, null, Shader.TileMode.CLAMP);
        }
        backgroundBitmap = ((BitmapDrawable) getResources().getDrawable(maskResId)).getBitmap();
        backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap, width, height, false);
        foregroundBitmap = ((BitmapDrawable) getResources().getDrawable(foregroundResId)).getBitmap();
        foregroundBitmap = Bitmap.createScaledBitmap(foregroundBitmap, width, height, false);
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        wavePaint.setShader(gradient);
        // Offscreen layer, so the multiply step below mixes only with the waves and not with what
        // is already behind the view.
        canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);
        int width = LoveWaveView.this.width;
        // Fill line in pixels; waterLevel 0.6 on a 500 pixel tall view gives 300.
        int top = (int) (getHeight() * waterLevel);
        int bottom = LoveWaveView.this.height;
        wavePath.reset();
        wavePath.moveTo(0, bottom);
        wavePath.lineTo(0, top);
        // One segment per pixel column: the path starts at the bottom left, rises to the fill
        // line, follows amplitude times the sine of the column's angle plus phase, then closes
        // down at the bottom right.
        for (int x = 1; x <= width; x++) {
            final double y = amplitude * Math.sin(x * 2 * Math.PI * waveFrequency + phase) + top;
            wavePath.lineTo(x, (float) y);
        }

        wavePath.lineTo(width, bottom);

        canvas.drawPath(wavePath, wavePaint);
        wavePath.reset();
        wavePath.moveTo(0, bottom);
        wavePath.lineTo(0, top);
        for (int x = 1; x <= width; x++) {
            // Fixed offsets of 350 and 700 radians shift the second and third waves against the
            // first; all three use the same partly transparent gradient, so opacity builds up
            // where they overlap.
            final double y = amplitude * Math.sin(x * 2 * Math.PI * waveFrequency + phase + 350) + top;
            wavePath.lineTo(x, (float) y);
        }

        wavePath.lineTo(width, bottom);
        canvas.drawPath(wavePath, wavePaint);

        wavePath.reset();
        wavePath.moveTo(0, bottom);
        wavePath.lineTo(0, top);
        for (int x = 1; x <= width; x++) {
            final double y = amplitude * Math.sin(x * 2 * Math.PI * waveFrequency + phase + 700) + top;
            wavePath.lineTo(x, (float) y);
        }

        wavePath.lineTo(width, bottom);

        canvas.drawPath(wavePath, wavePaint);

        // Multiply keeps only what both the waves and the mask cover, giving the fill the mask's
        // shape.
        wavePaint.setXfermode(multiplyMode);

        canvas.drawBitmap(backgroundBitmap, 0, 0, wavePaint);

        wavePaint.setXfermode(null);

        // Composites the layer onto the view before the foreground, which is drawn over it
        // unmasked.
        canvas.restore();

        canvas.drawBitmap(foregroundBitmap, 0, 0, wavePaint);

        final float textWidth = textPaint.measureText(centerText);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        int textHeight = (int) (fontMetrics.descent - fontMetrics.ascent);

        // Centers the text horizontally by half its measured width; the baseline sits half the
        // ascent-to-descent height below the middle, which roughly centers it vertically.
        canvas.drawText(centerText, this.width / 2 - textWidth / 2f, this.height / 2 + textHeight / 2F, textPaint);
    }


}
