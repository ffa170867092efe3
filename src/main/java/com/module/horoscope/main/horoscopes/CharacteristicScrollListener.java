/*
 * Scroll listener for CharacteristicDelegate's scroll view that reports a "horo_cha" slide-show
 * event, gated by the delegate's hasLoaded flag.
 */
package com.module.horoscope.main.horoscopes;

import android.arch.lifecycle.EventAgent;
import android.support.v4.widget.NestedScrollView;

final class CharacteristicScrollListener implements NestedScrollView.OnScrollChangeListener {
    private CharacteristicDelegate delegate;

    CharacteristicScrollListener(CharacteristicDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Each scroll change while hasLoaded is false tracks the slide show and calls markLoaded;
        // once hasLoaded is true, scrolling does nothing here.
        if (!delegate.hasLoaded) {
            EventAgent.trackSlideShow("horo_cha");
            CharacteristicDelegate.markLoaded(delegate);
        }
    }
}
