/*
 * Data-change callback for the characteristic section that writes an error-level log line under
 * the delegate's tag each time it runs.
 */
package com.module.horoscope.main.horoscopes;

import android.widget.FrameLayout;

import com.amazon.utils.DebugLog;

import unnamed.UserSettings;
import unnamed.VoidCallback;

final class CharacteristicDataListener implements VoidCallback {

    private CharacteristicDelegate delegate;

    CharacteristicDataListener(CharacteristicDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void execute() {
        DebugLog.logError(CharacteristicDelegate.TAG, "onDataChange~~~~~");
        // Reads the delegate's ad container, so that container must already be set when this
        // callback fires.
        if (UserSettings.getInstance().isVip() && delegate.adContainer.getChildCount() > 0) {
            FrameLayout layout = this.delegate.adContainer;
        }

    }
}
