/*
 * When the animation it listens to ends, builds and starts a new one-second animator that raises
 * the HandTagLayout's tag text alpha from 0 to 1; HandTagLayout hands it to its line view.
 */
package com.module.horoscope.main.palmscan.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

final class TagFadeInListener extends AnimatorListenerAdapter {

    private HandTagLayout tagLayout;

    TagFadeInListener(HandTagLayout layout) {
        tagLayout = layout;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        ObjectAnimator tagAnim = ObjectAnimator.ofFloat(tagLayout.tagText,
                "alpha", 0, 1);
        tagAnim.setDuration(1000L);
        tagAnim.start();
    }
}
