/*
 * Handles taps in the ethnicity list. It logs the click, makes the tapped row the only selected
 * one, and enables the confirm button only when both the ethnicity and gender lists have a
 * selection.
 */
package com.module.horoscope.main.baby;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class BabyEthFirstClickListener implements BaseQuickAdapter.OnItemClickListener {
    private BabyChooseEthDelegate delegate;

    BabyEthFirstClickListener(BabyChooseEthDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        android.arch.lifecycle.EventAgent.trackBabyTemplateEthnicityClick();
        // Only the ethnicity adapter's selection changes; the gender adapter is left as it was.
        BabyChooseEthDelegate.selectOnly(position, this.delegate.ethnicityAdapter);

        // Rechecked on every tap, so the button state reflects both lists whichever one changed
        // last.
        this.delegate.confirmButton.setEnabled(
                BabyChooseEthDelegate.hasSelection(this.delegate.ethnicityAdapter)
                        && BabyChooseEthDelegate.hasSelection(this.delegate.genderAdapter));
    }
}
