/*
 * Start button view with a bold label and an arrow icon that can be animated. startAnimation plays
 * a single 500 ms scale pulse on the whole button and hands a looping arrow slide to the pulse's
 * end listener. stopAnimation tears both down. The Kotlin-style constructors all funnel into the
 * three-argument one. The child views are bound only in onFinishInflate, so setText and
 * startAnimation must come after inflation.
 */
package com.module.horoscope.sbu.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import faceapp.aging.ai.face.scanner.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SubsBtn extends ConstraintLayout {
    public SubsBtn(Context context) {
        // Mask 6 sets both default bits, so attributes become null and style 0.
        this(context, null, 0, 6, null);
    }

    public SubsBtn(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps the given attributes and defaults only the style to 0.
        this(context, attributeSet, 0, 4, null);
    }

    public SubsBtn(Context context, AttributeSet attributeSet, int n) {
        super(context, attributeSet, n);
        Intrinsics.checkNotNullParameter((Object) context, "context");
    }

    // Bit 2 of n2 defaults attributeSet to null, bit 4 defaults n to 0.
    public SubsBtn(Context context, AttributeSet attributeSet, int n, int n2, DefaultConstructorMarker marker) {
        this(context, (n2 & 2) != 0 ? null : attributeSet, (n2 & 4) != 0 ? 0 : n);
    }

    private AppCompatTextView startText;
    private AppCompatImageView arrow;
    private ObjectAnimator arrowAnimator;
    private AnimatorSet pulseAnimator;

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        View findViewById = findViewById(R.id.sbu_start_tv);
        Intrinsics.checkNotNullExpressionValue((Object) findViewById, "findViewById(R.id.sbu_start_tv)");
        startText = (AppCompatTextView) findViewById;
        View findViewById2 = findViewById(R.id.arrow);
        Intrinsics.checkNotNullExpressionValue((Object) findViewById2, "findViewById(R.id.arrow)");
        arrow = (AppCompatImageView) findViewById2;
        AppCompatTextView sbuStartTv = startText;
        if (sbuStartTv == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sbuStartTv");
        }
        // Style 1 is Typeface.BOLD.
        sbuStartTv.setTypeface(Typeface.create( Typeface.DEFAULT, 1));
    }

    public final void setText(String str) {
        // Text must be non-null; calling before inflation throws
        // UninitializedPropertyAccessException.
        Intrinsics.checkNotNullParameter((Object) str, "text");
        AppCompatTextView sbuStartTv = startText;
        if (sbuStartTv == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sbuStartTv");
        }
        sbuStartTv.setText((CharSequence) str);
    }

    public final void startAnimation() {
        // Stopping first keeps repeated calls from stacking animators on the same properties.
        stopAnimation();
        // Both axes go from 1.0 to 1.1 and back, a 10 percent swell.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(this, "scaleX", new float[]{1.0f, 1.1f, 1.0f});
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY", new float[]{1.0f, 1.1f, 1.0f});
        AppCompatImageView arrow = this.arrow;
        if (arrow == null) {
            Intrinsics.throwUninitializedPropertyAccessException("arrow");
        }
        // The arrow slides from 10 px left to 10 px right of its rest position.
        this.arrowAnimator = ObjectAnimator.ofFloat( arrow, "translationX", new float[]{-10F, 0F, 10F});
        ObjectAnimator arrowAnimator = this.arrowAnimator;
        if (arrowAnimator != null) {
            AnimatorSet animatorSet = new AnimatorSet();
            this.pulseAnimator = animatorSet;
            arrowAnimator.setDuration(50 * 3);
            arrowAnimator.setInterpolator( new AccelerateInterpolator() );
            // -1 is ValueAnimator.INFINITE and mode 2 is REVERSE, so the arrow swings back and
            // forth every 150 ms until cancelled.
            arrowAnimator.setRepeatCount(-1);
            arrowAnimator.setRepeatMode(2);
            animatorSet.playTogether( scaleXAnimator, scaleYAnimator);
            animatorSet.setInterpolator( new AccelerateInterpolator() );
            animatorSet.setDuration( 5 * 100);
            // The arrow loop is not started here; the pulse's end listener receives it.
            animatorSet.addListener( new ButtonAnimationEndListener(arrowAnimator) );
            animatorSet.start();
        }
    }

    /**
     * Ends the one-off pulse without starting the arrow, and cancels the arrow loop.
     */
    public final void stopAnimation() {
        AnimatorSet pulseAnimator = this.pulseAnimator;
        if (pulseAnimator != null) {
            // Listeners are dropped first because end() dispatches onAnimationEnd, which would
            // otherwise run the end listener.
            pulseAnimator.removeAllListeners();
            pulseAnimator.end();
        }
        ObjectAnimator arrowAnimator = this.arrowAnimator;
        if (arrowAnimator != null) {
            arrowAnimator.cancel();
        }
    }
}
