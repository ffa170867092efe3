/*
 * Saves the chosen font size under global_text_size, logs it, and posts an ImageUtils event on the
 * default EventBus for any subscribers.
 */
package com.module.horoscope.main.setting;

import android.arch.lifecycle.EventAgent;

import com.module.horoscope.util.ImageUtils;

import org.greenrobot.eventbus.EventBus;

final class FontSizeChangeListener implements FontSizeListener {

    private SettingDelegate settingDelegate;

    FontSizeChangeListener(SettingDelegate delegate) {
        settingDelegate = delegate;
    }

    @Override
    public final void onFontSizeSelected(int size) {
        // Writes through the static SettingDelegate.preferences, the same store from which the
        // dialog's starting size is read.
        SettingDelegate.preferences.putInt("global_text_size", size);
        EventAgent.trackFontSize(size);
        EventBus.getDefault().post(new ImageUtils());
    }
}
