/*
 * Handles the leave-confirmation dialog. Cancelling shows the guide hand again unless the
 * delegate's step is 3. Confirming calls saveResult with the part count given at construction,
 * which tracks it and leaves the page.
 */
package com.module.horoscope.main.horoscopes.today.luck;

import android.view.View;

import com.module.horoscope.dialog.DialogCallbackAdapter;

final class LuckDialogCallback extends DialogCallbackAdapter {

    private LuckNumberColorDelegate delegate;
    private int index;

    LuckDialogCallback(LuckNumberColorDelegate delegate, int index) {
        this.delegate = delegate;
        this.index = index;
    }

    @Override
    public final void onNegative() {
        super.onNegative();
        delegate.guideHand.setVisibility(delegate.step != 3 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public final void onPositive() {
        super.onPositive();
        delegate.saveResult(index);
    }
}
