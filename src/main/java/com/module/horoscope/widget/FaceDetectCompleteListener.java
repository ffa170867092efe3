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
        // Once this animation ends, loading is hidden before the jaw segment animation starts.
        view.animLayout.hideLoading();
        view.startJawSegmentAnimation();
    }
}
