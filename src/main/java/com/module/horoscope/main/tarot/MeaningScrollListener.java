/*
 * Turns scroll callbacks from the tarot meaning RecyclerView into a single slide analytics event,
 * guarded by a flag the delegate holds.
 */
package com.module.horoscope.main.tarot;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import android.arch.lifecycle.EventAgent;

final class MeaningScrollListener extends RecyclerView.OnScrollListener {
    private MeaningContentDelegate delegate;

    MeaningScrollListener(MeaningContentDelegate delegate) {
        super();
        this.delegate = delegate;
    }

    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Reports the first downward scroll only; access$3400 marks it handled.
        if (dy > 0) {
            // Scrolls with dy of 0 or less are ignored. The flag is read from the delegate on each
            // call, so its state is shared with the delegate.
            if (!delegate.scrollHandled) {
                EventAgent.trackTarotResultSlide();
                MeaningContentDelegate.access$3400(delegate);
            }
        }
    }
}
