/*
 * Calls ColumnDef.setImmersive again whenever the system UI visibility changes. It passes true
 * only when the flags equal SYSTEM_UI_FLAG_VISIBLE, which is zero, meaning no hiding flag is set.
 */
package com.module.horoscope.gallery.base;

import android.view.View;

import com.amazon.utils.ColumnDef;

final class UiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {

    private BaseActivity activity;

    UiVisibilityListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        ColumnDef.setImmersive(activity, visibility == View.SYSTEM_UI_FLAG_VISIBLE);
    }
}
