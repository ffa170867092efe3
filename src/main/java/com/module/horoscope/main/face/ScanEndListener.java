package com.module.horoscope.main.face;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * When the connecting lines are traced, the layout's last step is posted.
 */
final class ScanEndListener extends AnimatorListenerAdapter {
    private DelayedStartTask owner;

    ScanEndListener(DelayedStartTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        FaceDetectAnimLayout.postAnimEndRunnable(owner.owner.layout);
    }
}
