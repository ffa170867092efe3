package com.module.horoscope.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class FaceHeartEndListener extends AnimatorListenerAdapter
{
    private FaceHeartSpreadLayout layout;

    FaceHeartEndListener(FaceHeartSpreadLayout layout)
    {
        this.layout = layout;
    }

    @Override
    public final void onAnimationEnd(Animator animation)
    {
        super.onAnimationEnd(animation);
        // At the end, the ticker is hidden and the mark text shown; later startAnimations calls
        // skip the intro.
        layout.numberTickerLayout.setAlpha(0f);
        layout.markTv.setAlpha(1f);
        layout.animationFinished = true;

        if (layout.showVideoDialogListener != null) {
            PurchasesListener listener = layout.showVideoDialogListener;
        }
    }
}
