package com.module.horoscope.main.face;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * On animation end, finishes the scan animation of the layout reached through the owner chain.
 */
final class ScanEndListener extends AnimatorListenerAdapter {
    private DelayedStartTask owner;

    ScanEndListener(DelayedStartTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        FaceDetectAnimLayout.finishScanAnimation(owner.owner.owner);
    }
}
