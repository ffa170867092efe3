package com.module.horoscope.main.palmscan.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import faceapp.aging.ai.face.scanner.R;

final class SbuEndShowListener extends AnimatorListenerAdapter
{

    private SbuEndAnimLayout layout;

    SbuEndShowListener(SbuEndAnimLayout layout)
    {
        this.layout = layout;
    }

    /**
     * Unlike the other rows, the time machine icon appears before typing starts. updateTipInterval gets
     * the current text length, then string mq is typed at tipInterval.
     */
    @Override
    public final void onAnimationEnd(Animator animation)
    {
        super.onAnimationEnd(animation);
        layout.timeMachineIcon.setVisibility(View.VISIBLE);
        final int length = layout.timeMachineText.getText().length();
        SbuEndAnimLayout.updateTipInterval(layout, length);
        layout.timeMachineText.typeText(layout.getContext().getString(R.string.mq), layout.tipInterval);
    }
}
