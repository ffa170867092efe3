/*
 * Dialog callback for the ethnicity chooser whose positive button, after the base handling, opens
 * the system settings screen.
 */
package com.module.horoscope.main.baby;

import android.content.Intent;

import com.module.horoscope.dialog.DialogCallbackAdapter;

final class BabySettingsDialog extends DialogCallbackAdapter {
    private BabyChooseEthDelegate delegate;

    BabySettingsDialog(BabyChooseEthDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onPositive() {
        super.onPositive();
        // "android.settings.SETTINGS" is the platform's Settings.ACTION_SETTINGS action, which
        // opens the device's main settings page.
        this.delegate.startActivity(new Intent("android.settings.SETTINGS"));
    }
}
