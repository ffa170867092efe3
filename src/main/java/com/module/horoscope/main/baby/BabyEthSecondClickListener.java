/*
 * Handles taps in the gender list. It logs the click, makes the tapped row the only selected one,
 * and enables confirm only when both the ethnicity and gender lists have a selection.
 */
package com.module.horoscope.main.baby;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class BabyEthSecondClickListener implements BaseQuickAdapter.OnItemClickListener {
    private BabyChooseEthDelegate delegate;

    BabyEthSecondClickListener(BabyChooseEthDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        android.arch.lifecycle.EventAgent.trackBabyTemplateGenderClick();
        // Only the gender adapter's selection changes; the ethnicity selection is left as it was.
        BabyChooseEthDelegate.selectOnly(position, this.delegate.genderAdapter);

        this.delegate.confirmButton.setEnabled(
                BabyChooseEthDelegate.hasSelection(this.delegate.ethnicityAdapter)
                        && BabyChooseEthDelegate.hasSelection(this.delegate.genderAdapter));
    }
}
