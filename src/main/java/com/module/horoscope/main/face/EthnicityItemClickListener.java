/*
 * Handles a tap on a race item in the ethnicity chooser: it logs a click event picked by the
 * delegate's switchType, passes the position to selectOnly on the race adapter, then enables the
 * confirm button only while both the race and the gender adapter report a selected item.
 */
package com.module.horoscope.main.face;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 点击事件
 */
final class EthnicityItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    private ChooseEthnicityDelegate delegate;

    EthnicityItemClickListener(ChooseEthnicityDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // TextUtils.equals treats a null switchType as unequal, so a missing type falls through to
        // the face template event.
        if (TextUtils.equals(delegate.switchType, "past_life")) {
            android.arch.lifecycle.EventAgent.trackPastlifeEthnicityClick();
        } else if (TextUtils.equals(delegate.switchType, "baby")) {
            android.arch.lifecycle.EventAgent.trackBabyTemplateEthnicityClick();
        } else {
            android.arch.lifecycle.EventAgent.trackFaceTemplateEthnicityClick();
        }
        ChooseEthnicityDelegate.selectOnly(position, delegate.raceAdapter);
        delegate.confirmButton.setEnabled(ChooseEthnicityDelegate.hasSelectedItem(delegate.raceAdapter)
                && ChooseEthnicityDelegate.hasSelectedItem(delegate.genderAdapter));
    }
}
