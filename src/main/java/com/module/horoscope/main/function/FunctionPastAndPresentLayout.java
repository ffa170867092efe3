/*
 * Holds the past-and-present card's frame animation, which FunctionDelegate starts when the tab
 * becomes visible and stops when it is hidden.
 */
package com.module.horoscope.main.function;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;

import com.module.horoscope.widget.frame.FrameAnimationView;

import faceapp.aging.ai.face.scanner.R;

public class FunctionPastAndPresentLayout extends ConstraintLayout
{
    private FrameAnimationView animView;

    public FunctionPastAndPresentLayout(Context context) {
        super(context);
    }

    public FunctionPastAndPresentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FunctionPastAndPresentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the animation view is bound; taps on the card go to the click listener
        // FunctionDelegate sets on this whole layout.
        animView = findViewById(R.id.function_past_present_anim_iv);
    }

    /**
     * Null-guarded because animView stays null if the layout never went through inflation.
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
