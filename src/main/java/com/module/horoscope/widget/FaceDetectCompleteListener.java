package com.module.horoscope.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class FaceDetectCompleteListener extends AnimatorListenerAdapter
{
    private FaceDetectView view;

    FaceDetectCompleteListener(FaceDetectView view)
    {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation)
    {
        super.onAnimationEnd(animation);
        // Once the jaw dots are drawn, the ring moves on to the left eye while the jaw line is traced.
        view.animLayout.startNoseAnimation();
        view.startJawSegmentAnimation();
    }
}
