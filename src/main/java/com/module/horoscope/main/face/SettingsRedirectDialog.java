/*
 * When the dialog's positive button is pressed, it runs the adapter's default handling and then
 * opens the system settings screen through the ChooseEthnicityDelegate.
 */
package com.module.horoscope.main.face;

import android.content.Intent;
import android.provider.Settings;

import com.module.horoscope.dialog.DialogCallbackAdapter;

final class SettingsRedirectDialog extends DialogCallbackAdapter {

    private ChooseEthnicityDelegate delegate;

    SettingsRedirectDialog(ChooseEthnicityDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onPositive() {
        super.onPositive();
        this.delegate.startActivity(new Intent(Settings.ACTION_SETTINGS));
    }


}
