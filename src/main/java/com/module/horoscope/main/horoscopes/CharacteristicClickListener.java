/*
 * Retry click handler for the characteristic section: it records a "horo_cha" retry event and then
 * asks the owning CharacteristicDelegate to reload the zodiac data.
 */
package com.module.horoscope.main.horoscopes;

import android.arch.lifecycle.EventAgent;
import android.view.View;

final class CharacteristicClickListener implements View.OnClickListener {

    private CharacteristicDelegate delegate;

    CharacteristicClickListener(CharacteristicDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onClick(View view) {
        EventAgent.trackRetryClick("horo_cha");
        CharacteristicDelegate.reloadZodiac(this.delegate);
    }
}
