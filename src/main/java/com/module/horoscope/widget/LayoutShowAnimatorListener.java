/*
 * Wraps another animator listener but passes on only the start callback, then makes the tarot ad
 * video layout visible. End, cancel and repeat callbacks go to the adapter's empty defaults.
 */
package com.module.horoscope.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class LayoutShowAnimatorListener extends AnimatorListenerAdapter
{
    private TarotAdVideoLayout layoutView;
    private AnimatorListenerAdapter wrappedListener;

    LayoutShowAnimatorListener(TarotAdVideoLayout view, AnimatorListenerAdapter listener)
    {
        layoutView = view;
        wrappedListener = listener;
    }

    @Override
    public final void onAnimationStart(Animator animation)
    {
        super.onAnimationStart(animation);
        wrappedListener.onAnimationStart(animation);
        layoutView.setVisibility(View.VISIBLE);

    }
}
