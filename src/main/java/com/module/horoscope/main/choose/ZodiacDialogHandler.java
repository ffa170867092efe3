/*
 * Dialog callback for the birthday dialog that keeps the base cancel handling and also logs a
 * check-cancel event. The delegate passed in is only stored.
 */
package com.module.horoscope.main.choose;

import android.arch.lifecycle.EventAgent;

import com.module.horoscope.dialog.DialogCallbackAdapter;

final class ZodiacDialogHandler extends DialogCallbackAdapter {

    private ChooseZodiacDelegate delegate;

    ZodiacDialogHandler(ChooseZodiacDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onCancel() {
        super.onCancel();

        EventAgent.trackCheckCancel();
    }
}
