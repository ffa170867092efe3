/*
 * Runs when a ball finishes dropping into place during setStepUi's step 2. It makes the guide hand
 * visible again. When the loopGuide field is set, it also starts the alpha animator built in
 * setStepUi, whose own LuckBallAnimListener clears the ball's running flag when it ends.
 */
package com.module.horoscope.main.horoscopes.today.luck;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

final class LuckGuideAnimListener extends AnimatorListenerAdapter {

    private LuckNumberColorDelegate delegate;
    private boolean startNext;
    private ObjectAnimator stepAnimator;
    private boolean loopGuide;

    LuckGuideAnimListener(LuckNumberColorDelegate delegate, boolean loopGuide, boolean startNext, ObjectAnimator stepAnimator) {
        this.delegate = delegate;
        this.startNext = loopGuide;
        this.loopGuide = startNext;
        this.stepAnimator = stepAnimator;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        delegate.guideHand.setVisibility(View.VISIBLE);

        if (loopGuide) {
            stepAnimator.start();
        }
    }
}
