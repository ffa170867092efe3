/*
 * Starts and stops the frame sequence of whatever drawable the view holds at the time of the call;
 * either call does nothing when there is no drawable or it is not an AnimationDrawable.
 */
package com.module.horoscope.widget.frame;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Plays the frames of its image (an animation-list drawable) between startAnimation and
 * stopAnimation.
 */
public class FrameAnimationView extends AppCompatImageView {

    public FrameAnimationView(Context context) {
        super(context);
    }

    public FrameAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrameAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startAnimation() {
        final Drawable drawable = getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
    }

    public void stopAnimation() {
        // Only the drawable held now is stopped; an animation-list that was replaced while it ran
        // is not reached here.
        final Drawable drawable = getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).stop();
        }
    }
}
