/*
 * Reacts to the end of the life line animation: the layout plays its tag, and when the hand has no
 * BL line the palm line animation ends here.
 */
package com.module.horoscope.main.palmscan.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class HandPointLifeLineEndListener extends AnimatorListenerAdapter
{
    private HandPointView pointView;

    HandPointLifeLineEndListener(HandPointView pointView)
    {
        this.pointView = pointView;
    }

    @Override
    public final void onAnimationEnd(Animator animation)
    {
        super.onAnimationEnd(animation);
        // A cancelled animator also calls onAnimationEnd, so this runs after a cancel too.
        this.pointView.layout.playLlTag();
        if (this.pointView.handInfo.getLines().getBL() == null)
        {
            this.pointView.layout.finishPalmLineAnim();
        }
    }
}
