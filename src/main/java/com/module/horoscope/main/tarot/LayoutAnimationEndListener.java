package com.module.horoscope.main.tarot;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class LayoutAnimationEndListener extends AnimatorListenerAdapter {
    private ThreeTarotLayout layout;
    private AnimatorListenerAdapter adapter;

    LayoutAnimationEndListener(ThreeTarotLayout layout, AnimatorListenerAdapter adapter) {
        this.layout = layout;
        this.adapter = adapter;
    }

    @Override
    public final void onAnimationEnd(final Animator animation) {
        super.onAnimationEnd(animation);
        // The wrapped adapter runs first, so its end handling always precedes the layout's
        // spread animation.
        adapter.onAnimationEnd(animation);
        layout.playSpreadAnimation();
    }
}
