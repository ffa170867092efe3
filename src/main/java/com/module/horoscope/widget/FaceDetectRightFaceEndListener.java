package com.module.horoscope.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class FaceDetectRightFaceEndListener extends AnimatorListenerAdapter
{
    private FaceDetectView view;

    FaceDetectRightFaceEndListener(FaceDetectView view)
    {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation)
    {
        super.onAnimationEnd(animation);
        // Sends the ring on to the nose first, then starts the right eye and right brow segment
        // animations together.
        view.animLayout.startRightEyeAnimation();

        view.startRightEyeSegmentAnimation();
        view.startRightBrowSegmentAnimation();
    }
}
