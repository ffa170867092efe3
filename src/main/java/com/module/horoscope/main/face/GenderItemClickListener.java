/*
 * Handles a tap on a gender item when choosing an ethnicity. It reports the tap under the current
 * flow's event and marks only the tapped gender as selected. Confirm is then enabled only once
 * both a race and a gender are chosen.
 */
package com.module.horoscope.main.face;

import android.text.TextUtils;
import android.view.View;

import android.arch.lifecycle.EventAgent;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class GenderItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private ChooseEthnicityDelegate delegate;

    GenderItemClickListener(ChooseEthnicityDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The flow comes from switchType; any value other than "past_life" or "baby" is reported
        // as the face template.
        if (TextUtils.equals(delegate.switchType, "past_life")) {
            EventAgent.trackPastlifeGenderClick();
        } else if (TextUtils.equals(delegate.switchType, "baby")) {
            EventAgent.trackBabyTemplateGenderClick();
        } else {
            EventAgent.trackFaceTemplateGenderClick();
        }
        ChooseEthnicityDelegate.selectOnly(position, delegate.genderAdapter);
        delegate.confirmButton.setEnabled(ChooseEthnicityDelegate.hasSelectedItem(delegate.raceAdapter) && ChooseEthnicityDelegate.hasSelectedItem(delegate.genderAdapter));
    }
}
