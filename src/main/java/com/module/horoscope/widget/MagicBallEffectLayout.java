/*
 * Layered image container for the magic ball effect: after inflation it finds seven child image
 * views by id, and startBallAnimation spins and fades some of them together for eight seconds.
 * stopBallAnimation cancels the most recently started set. A listener callback and a running flag
 * are stored for other classes; the running flag is only changed through setAnimRunning.
 */
package com.module.horoscope.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import faceapp.aging.ai.face.scanner.R;

public class MagicBallEffectLayout extends RelativeLayout
{

    private AppCompatImageView layer1View;
    private AppCompatImageView layer3View;
    private AppCompatImageView layer2View;
    private AppCompatImageView layer4View;

    /**
     * Package-private, unlike layers 1 to 4, so same-package classes can reach them.
     */
    AppCompatImageView layer6View;

    AppCompatImageView layer7View;

    AppCompatImageView layer5View;
    private AnimatorSet animatorSet;

    /**
     * Callback stored by setOnMagicBallAnimListener; null until set.
     */
    ActionCallback listener;
    boolean animationEnabled;
    private boolean animRunning;

    public MagicBallEffectLayout(Context context)
    {
        super(context);
        this.animatorSet = null;
        this.listener = null;
        this.animationEnabled = false;
        this.animRunning = false;
    }

    public MagicBallEffectLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.animatorSet = null;
        this.listener = null;
        this.animationEnabled = false;
        this.animRunning = false;
    }

    public MagicBallEffectLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.animatorSet = null;
        this.listener = null;
        this.animationEnabled = false;
        this.animRunning = false;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MagicBallEffectLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.animatorSet = null;
        this.listener = null;
        this.animationEnabled = false;
        this.animRunning = false;
    }

    public void setOnMagicBallAnimListener(ActionCallback callback)
    {
        this.listener = callback;
    }

    public final boolean isAnimRunning()
    {
        return this.animRunning;
    }

    public void setAnimRunning(boolean bool)
    {
        this.animRunning = bool;
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        // Must run before startBallAnimation, which reads these fields.
        this.layer1View = this.findViewById(R.id.layer_1);
        this.layer2View = this.findViewById(R.id.layer_2);
        this.layer3View = this.findViewById(R.id.layer_3);
        this.layer7View = this.findViewById(R.id.layer_7);
        this.layer4View = this.findViewById(R.id.layer_4);
        this.layer5View = this.findViewById(R.id.layer_5);
        this.layer6View = this.findViewById(R.id.layer_6);
    }

    public final void startBallAnimation()
    {
        // Six keyframes spread evenly over the animated fraction: layer 7 fades out in the first
        // fifth, stays hidden, and fades back in over the last fifth.
        ObjectAnimator scale2 =  ObjectAnimator.ofFloat(layer7View, "alpha", 1f, 0f,0f, 0f, 0f,1f);
        ObjectAnimator scale1 =  ObjectAnimator.ofFloat(layer1View, "rotation", 0f, 360f);
        ObjectAnimator scale4 =  ObjectAnimator.ofFloat(layer2View, "rotation", 0f, -360f);
        // Layers 5 and 6 pulse in alpha over six segments and turn three full circles in opposite
        // directions, -1080 and +1080 degrees.
        ObjectAnimator scale5 =  ObjectAnimator.ofFloat(layer5View, "alpha", 0f, 0.5f,0.2f,0.5f,0.2f,0.5f,0f);
        ObjectAnimator scale6 =  ObjectAnimator.ofFloat(layer5View, "rotation", 0f, -360f,-720f,-1080f);
        ObjectAnimator scale7 =  ObjectAnimator.ofFloat(layer6View, "alpha", 0.0f, 0.5f,0.3f,0.5f,0.3f,0.5f,0f);
        ObjectAnimator scale8 =  ObjectAnimator.ofFloat(layer6View, "rotation", 0f, 360f,720f,1080f);
        // A new set replaces any earlier reference, so stopBallAnimation can only cancel the
        // latest one.
        this.animatorSet = new AnimatorSet();
        this.animatorSet.playTogether(scale2,scale1,scale4,scale5,scale6, scale7, scale8);
        this.animatorSet.setDuration(8000L);
        // An AnimatorSet interpolator applies to every child, so all keyframes ease in at the
        // start and out at the end.
        this.animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            // Added before start so the listener also receives the start event.
            this.animatorSet.addListener(new MagicBallAnimListener(this));
        this.animatorSet.start();

    }


    public final void stopBallAnimation()
    {
        // Local copy for the null check; nothing happens before the first start.
        AnimatorSet animatorset = this.animatorSet;
        if (animatorset != null) {
            animatorset.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
    }

}
