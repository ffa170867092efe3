/*
 * Banner shown to non-VIP users, with three box images and an arrow that drift back and forth
 * forever, and a click that reports a purchase through SubscriptionManager. The animation set is
 * built in onFinishInflate, so startAnimation and stopAnimation do nothing before inflation.
 * updateVisibility reads the VIP flag from UserSettings to hide the banner and stop the motion, or
 * to show it and start it. setCurrentDelegate must be called before the first click, because the
 * class name of that delegate is the value reported.
 */
package com.module.horoscope.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.ui.core.delegate.CoreDelegate;

import faceapp.aging.ai.face.scanner.R;

import unnamed.SubscriptionManager;
import unnamed.UserSettings;

public class FunctionSbuLayout extends ConstraintLayout implements View.OnClickListener {

    private AppCompatImageView box3View;
    private AppCompatImageView box2View;
    private AppCompatImageView box1View;
    private AppCompatImageView arrowView;

    private AppCompatTextView titleView;

    private AnimatorSet animatorSet = null;

    private final FeatureLogger sbuState = new FeatureLogger((byte) 0);
    private CoreDelegate delegate;

    public FunctionSbuLayout(@NonNull final Context context) {
        this(context, null);
    }

    public FunctionSbuLayout(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FunctionSbuLayout(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Field initializers, presenter among them, run as soon as super() returns, so presenter
        // is already assigned here even though it is declared further down.
        presenter.setListener(sbuState);
        presenter.refresh();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = findViewById(R.id.function_sbu_title);
        arrowView = findViewById(R.id.function_arrow);
        box1View = findViewById(R.id.box_obj1);
        box2View = findViewById(R.id.box_obj2);
        box3View = findViewById(R.id.box_obj3);
        titleView.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

        // The set stays null until this point, which is why the start and stop methods check for
        // null first.
        animatorSet = new AnimatorSet();
        // Each box moves 21 px (7 * 3) out along one axis and back. Box 2 moves up (-21) while box
        // 3 moves down (+21).
        final ObjectAnimator boxNeedAnimator1 = ObjectAnimator.ofFloat(box1View, "translationX", 0f, 7 * 3f, 0f);
        final ObjectAnimator boxNeedAnimator2 = ObjectAnimator.ofFloat(box2View, "translationY", 0f, -7 * 3f, 0f);
        final ObjectAnimator boxNeedAnimator3 = ObjectAnimator.ofFloat(box3View, "translationY", 0f, 7 * 3f, 0f);

        // The arrow sweeps from -5 to +5. In REVERSE mode the next pass runs from +5 back to -5,
        // which gives a steady swing.
        final ObjectAnimator arrowAnimator = ObjectAnimator.ofFloat(arrowView, "translationX", -5f, 0f, 5f);

        setAnimProp(boxNeedAnimator1);
        setAnimProp(boxNeedAnimator2);
        setAnimProp(boxNeedAnimator3);
        setAnimProp(arrowAnimator);

        animatorSet.playTogether(boxNeedAnimator1, boxNeedAnimator2, boxNeedAnimator3, arrowAnimator);

        setOnClickListener(this);
    }

    /**
     * Settings shared by all four animators: linear timing, 2500 ms per pass, reverse on each
     * repeat and never stop, so they keep moving in sync inside playTogether.
     */
    public void setAnimProp(ObjectAnimator animator) {
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(2500);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
    }

    public final void startAnimation() {
        // These guards make repeated start calls harmless and stop a running set from being
        // restarted from the beginning.
        if (animatorSet == null) return;
        if (animatorSet.isRunning()) return;
        animatorSet.start();
    }

    public final void stopAnimation() {
        if (animatorSet == null) return;
        if (!animatorSet.isRunning()) return;
        animatorSet.cancel();
    }

    public void setCurrentDelegate(CoreDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Visibility and animation are switched together, so a hidden banner never keeps animating.
     */
    public final void updateVisibility() {
        if (UserSettings.getInstance().isVip()) {
            setVisibility(View.GONE);
            stopAnimation();
        } else {
            setVisibility(View.VISIBLE);
            startAnimation();
        }
    }

    private SubscriptionManager presenter = SubscriptionManager.getInstance();

    @Override
    public void onClick(View v) {
        if (presenter != null) {
            // The report is tagged with the simple class name of the current delegate, so a click
            // before setCurrentDelegate reaches a null delegate.
            presenter.reportPurchase(delegate.getClass().getSimpleName());
        }
    }

}
