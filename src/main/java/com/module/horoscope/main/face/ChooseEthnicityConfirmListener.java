/*
 * Handles the negative button of a dialog on the ethnicity screen. It always navigates to
 * MainDelegate, but first clears the BabyFaceBitmapHolder when the delegate's animationEnabled
 * flag is off. After that, in either branch, it calls handleSwitchType with the delegate.
 */
package com.module.horoscope.main.face;

import com.module.horoscope.dialog.DialogCallbackAdapter;
import com.module.horoscope.main.MainDelegate;
import com.module.horoscope.main.baby.BabyFaceBitmapHolder;

final class ChooseEthnicityConfirmListener extends DialogCallbackAdapter {

    private ChooseEthnicityDelegate delegate;

    ChooseEthnicityConfirmListener(ChooseEthnicityDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onNegative() {
        super.onNegative();
        //否则重置数据
        if (delegate.animationEnabled) {
            delegate.start(MainDelegate.class);
        } else {
            BabyFaceBitmapHolder.getInstance().clearAll();
            delegate.start(MainDelegate.class);
        }
        ChooseEthnicityDelegate.handleSwitchType(delegate);
    }
}
