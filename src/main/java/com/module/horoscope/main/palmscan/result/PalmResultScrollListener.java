/*
 * Scroll listener on a result page's RecyclerView. The first time a drag begins while the
 * delegate's pay-access flag is false, it logs a slide event for the delegate's result page. It
 * then sets the flag, so later drags send nothing unless the flag is cleared again.
 */
package com.module.horoscope.main.palmscan.result;

import android.arch.lifecycle.EventAgent;
import android.support.v7.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class PalmResultScrollListener extends RecyclerView.OnScrollListener {

    private PalmResultPageDelegate delegate;

    PalmResultScrollListener(PalmResultPageDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Throws if recyclerView is null, following the Kotlin non-null parameter check.
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
        super.onScrolled(recyclerView, dx, dy);
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
        super.onScrollStateChanged(recyclerView, newState);
        // newState 1 is RecyclerView.SCROLL_STATE_DRAGGING, the start of a touch drag; settling
        // and idle states do not count. A delegate whose flag is already true never sends the
        // event.
        if (newState == 1 && !delegate.getHasPayAccess()) {
            EventAgent.trackPalmscanResultSlide(delegate.getResultPage());
            delegate.setHasPayAccess(true);
        }
    }
}
