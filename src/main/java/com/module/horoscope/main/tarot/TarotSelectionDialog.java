/*
 * A dialog callback whose positive button, after the adapter's default handling, calls the
 * delegate's static returnToMain helper.
 */
package com.module.horoscope.main.tarot;

import com.module.horoscope.dialog.DialogCallbackAdapter;

final class TarotSelectionDialog extends DialogCallbackAdapter {
    private TarotSelectionDelegate delegate;

    TarotSelectionDialog(TarotSelectionDelegate delegate) {
        super();
        this.delegate = delegate;
    }

    @Override
    public final void onPositive() {
        super.onPositive();
        TarotSelectionDelegate.returnToMain(delegate);
    }
}
