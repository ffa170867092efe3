/*
 * Wraps the time-machine feature card and exposes start and stop for its frame animation. Child
 * views are looked up in onFinishInflate. FunctionDelegate starts the animation in onVisible and
 * stops it in onInvisible, so it runs only while the tab is shown.
 */
package com.module.horoscope.main.function;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.module.horoscope.widget.frame.FrameAnimationView;

import faceapp.aging.ai.face.scanner.R;

public class FunctionFaceOldLayout extends ConstraintLayout
{
    private ConstraintLayout rootLayout;
    private AppCompatImageView bgImage;
    private FrameAnimationView animView;
    private AppCompatTextView titleText;
    private AppCompatTextView descText;

    public FunctionFaceOldLayout(Context context) {
        super(context);
    }

    public FunctionFaceOldLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FunctionFaceOldLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        rootLayout = findViewById(R.id.function_face_old_layout);
        bgImage = findViewById(R.id.function_old_bg_1);
        animView = findViewById(R.id.function_aging_anim_iv);
        titleText = findViewById(R.id.function_time_machine_tv);
        descText = findViewById(R.id.function_time_machine_desc);
    }

    /**
     * animView is set only in onFinishInflate, so a layout built in code without inflation has
     * none, and these calls then do nothing.
     */
    public final void startAnimation() {
        if (animView != null) {
            animView.startAnimation();
        }
    }

    public final void stopAnimation() {
        if (animView != null) {
            animView.stopAnimation();
        }
    }
}
