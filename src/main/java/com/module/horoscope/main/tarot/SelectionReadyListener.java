/*
 * When the tarot selection reports done, sets string resource cd on the layout and then marks the
 * delegate's cards as flopped, in that order.
 */
package com.module.horoscope.main.tarot;

import faceapp.aging.ai.face.scanner.R;

final class SelectionReadyListener implements TarotDoneListener {
    private TarotSelectionDelegate delegate;

    SelectionReadyListener(TarotSelectionDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onDone() {
        delegate.threeTarotLayout.setText(R.string.cd);
        TarotSelectionDelegate.markCardsFlopped(delegate);
    }
}
