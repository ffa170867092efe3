/*
 * When the magic ball reports its action, this callback opens the LuckNumberRouter page and passes
 * it the owning delegate.
 */
package com.module.horoscope.main.horoscopes.today.luck;

import com.module.horoscope.widget.ActionCallback;

import unnamed.LuckNumberRouter;

final class LuckBackCallback implements ActionCallback {

    private LuckNumberColorDelegate delegate;

    LuckBackCallback(LuckNumberColorDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onAction() {
        new LuckNumberRouter().openPage(delegate);
    }
}
