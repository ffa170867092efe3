/*
 * Three text labels, set in a font loaded from the app's assets, are made visible and moved
 * sideways together: each drifts 10 px to the right and back over 2800 ms. When the set finishes,
 * SbuBallHideListener is notified, and stopAnimation jumps a running set straight to its end.
 */
package com.module.horoscope.main.palmscan.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import faceapp.aging.ai.face.scanner.R;

public class SbuBallAnimLayout extends ConstraintLayout {
    AppCompatTextView energeticText;
    AppCompatTextView trustText;
    AppCompatTextView creativeText;
    private Typeface typeface;
    private AnimatorSet animatorSet;

    public SbuBallAnimLayout(Context context) {
        super(context);
    }

    public SbuBallAnimLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SbuBallAnimLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        energeticText = findViewById(R.id.energetic);
        trustText = findViewById(R.id.trust);
        creativeText = findViewById(R.id.creative);
        // Typeface.createFromAsset throws if the asset is missing, so inflation fails without that
        // font file.
        typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Lemon-Regular.ttf");
        energeticText.setTypeface(typeface, Typeface.NORMAL);
        trustText.setTypeface(typeface, Typeface.NORMAL);
        creativeText.setTypeface(typeface, Typeface.NORMAL);
    }

    public final void startAnimation() {
        energeticText.setVisibility(VISIBLE);
        trustText.setVisibility(VISIBLE);
        creativeText.setVisibility(VISIBLE);
        // Keyframes 0, 10, 0 move the label right and bring it back to where it started.
        ObjectAnimator energeticXAnim = ObjectAnimator.ofFloat(energeticText, "translationX", 0, 10, 0);
        ObjectAnimator trustXAnim = ObjectAnimator.ofFloat(trustText, "translationX", 0, 10, 0);
        ObjectAnimator creativeXAnim = ObjectAnimator.ofFloat(creativeText, "translationX", 0, 10, 0);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(energeticXAnim, trustXAnim, creativeXAnim);
        // Kept so stopAnimation can reach it; each call replaces the reference with the new set.
        this.animatorSet = set;
        this.animatorSet.setDuration(2800);
        this.animatorSet.start();
        // Added just after start, but the set runs asynchronously, so the end callback still
        // arrives.
        this.animatorSet.addListener(new SbuBallHideListener(this));
    }

    public final void stopAnimation() {
        // Does nothing before startAnimation or once the set has finished.
        if (animatorSet != null) {
            if (animatorSet.isRunning()) {
                // end() rather than cancel() puts the labels at their final values and still fires
                // onAnimationEnd, so SbuBallHideListener runs.
                animatorSet.end();
            }
        }
    }

}
