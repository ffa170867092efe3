/*
 * Gives five ripple image views one shared background drawable when inflation finishes, using a
 * default drawable when none was set.
 */
package com.module.horoscope.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import faceapp.aging.ai.face.scanner.R;

public class CircleSpreadLayout extends RelativeLayout {
    private AppCompatImageView ripple1;
    private AppCompatImageView ripple2;
    private AppCompatImageView ripple3;
    private AppCompatImageView ripple4;
    private AppCompatImageView ripple5;

    private int bgResId;

    /**
     * The value is applied only in onFinishInflate. When the view is inflated from XML, that runs
     * during inflation, so calling this afterwards stores the id but does not change the ripples.
     */
    public void setBgResId(int bgResId) {
        this.bgResId = bgResId;
    }

    public CircleSpreadLayout(Context context) {
        super(context);
    }

    public CircleSpreadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleSpreadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CircleSpreadLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ripple1 = (AppCompatImageView) findViewById(R.id.wave_rip_1);
        ripple2 = (AppCompatImageView) findViewById(R.id.wave_rip_2);
        ripple3 = (AppCompatImageView) findViewById(R.id.wave_rip_3);
        ripple4 = (AppCompatImageView) findViewById(R.id.wave_rip_4);
        ripple5 = (AppCompatImageView) findViewById(R.id.wave_rip_5);

        // Zero means no id has been set, because int fields start at 0, so the default drawable is
        // used.
        if (bgResId == 0)
            bgResId = R.drawable.aw;

        // All five ripples get the same resource. Each must exist in the inflated layout,
        // otherwise its setter throws NullPointerException.
        ripple1.setBackgroundResource(bgResId);
        ripple2.setBackgroundResource(bgResId);
        ripple3.setBackgroundResource(bgResId);
        ripple4.setBackgroundResource(bgResId);
        ripple5.setBackgroundResource(bgResId);
    }
}
