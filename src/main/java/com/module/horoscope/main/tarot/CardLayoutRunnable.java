/*
 * Runnable that, when run, tells the delegate held by the given TarotDataCallback to show its
 * error view.
 */
package com.module.horoscope.main.tarot;

final class CardLayoutRunnable implements Runnable {

    private TarotDataCallback selectionHolder;

    CardLayoutRunnable(TarotDataCallback selectionHolder) {
        this.selectionHolder = selectionHolder;
    }

    @Override
    public final void run() {
        selectionHolder.delegate.showErrorView();
    }
}
