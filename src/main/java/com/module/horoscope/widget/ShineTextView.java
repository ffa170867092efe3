/*
 * Text view that draws its text once normally and then once more for each configured shadow,
 * setting that shadow's layer before each extra pass. Up to two shadows come from styled
 * attributes: the first only when attribute 0 is present and the second only when attribute 4 is
 * present, each with three floats and a colour read from neighbouring indices.
 */
package com.module.horoscope.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import faceapp.aging.ai.face.scanner.R;

import java.util.ArrayList;

public class ShineTextView extends AppCompatTextView {

    /**
     * Empty when no attributes were given, in which case onDraw draws the text only once.
     */
    private ArrayList<WaveParams> shadows;

    public ShineTextView(Context context) {
        super(context);
        initShadows(null);
    }

    public ShineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initShadows(attrs);
    }

    public ShineTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initShadows(attrs);
    }

    private void initShadows(AttributeSet attrs) {
        shadows = new ArrayList<>();
        if (attrs != null) {
            // Attributes are read by their position in the ShineTextView styleable.
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ShineTextView);

            if (a.hasValue(0)) {
                addShadow(a.getFloat(3, 0),
                        a.getFloat(1, 0),
                        a.getFloat(2, 0),
                        a.getColor(0, Color.BLACK));
            }

            if (a.hasValue(4)) {
                addShadow(a.getFloat(7, 0),
                        a.getFloat(5, 0),
                        a.getFloat(6, 0),
                        a.getColor(4, 0xFF2B88F6));
            }

            a.recycle();
        }
    }

    private void addShadow(float w, float x, float y, int color) {
        shadows.add(new WaveParams(w, x, y, color));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Clears every compound drawable on each draw, so drawables set on this view do not
        // survive being drawn.
        setCompoundDrawables(null, null, null, null);
        for (WaveParams w : shadows) {
            // The last shadow stays set on the view afterwards, so the first plain pass of the
            // next frame also draws with it.
            setShadowLayer(w.positionX, w.positionY, w.scale, w.duration);
            super.onDraw(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        MeasureSpec.getMode(widthMeasureSpec);
        MeasureSpec.getMode(heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }
}
