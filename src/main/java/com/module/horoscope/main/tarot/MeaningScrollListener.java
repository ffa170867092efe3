package com.module.horoscope.main.tarot;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import android.arch.lifecycle.SiYSHRe;

final class MeaningScrollListener extends RecyclerView.OnScrollListener {
    private MeaningContentDelegate delegate;

    MeaningScrollListener(MeaningContentDelegate delegate) {
        super();
        this.delegate = delegate;
    }

    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Triggers only on downward scrolls while loaded is false. Nothing here sets loaded, so
        // each such event calls again.
        if (dy > 0) {
            if (!delegate.loaded) {
                SiYSHRe.trackTarotResultSlide();
                MeaningContentDelegate.loadMoreMeaning(delegate);
            }
        }
    }
}
