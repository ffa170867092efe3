/*
 * Passes each error string it receives, together with its delegate, to
 * TimeMachineDelegate.showMergeFailDialog.
 */
package com.module.horoscope.main.face;

import com.module.horoscope.widget.StringResultCallback;

final class TimeMachineStringListener implements StringResultCallback {

    private TimeMachineDelegate delegate;

    TimeMachineStringListener(TimeMachineDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onResult(String error) {
        TimeMachineDelegate.showMergeFailDialog(delegate, error);
    }

}
