/*
 * Handler that forwards picker messages on the Looper of the thread that created it. A what of 2
 * passes arg1, arg2 and obj to NumberPickerView.dispatchValueChange, a what of 3 asks the picker
 * for a new layout, and any other code is ignored.
 */
package com.module.horoscope.widget;

import android.os.Handler;
import android.os.Message;

final class NumberPickerHandler extends Handler {
    private NumberPickerView picker;

    NumberPickerHandler(NumberPickerView picker) {
        this.picker = picker;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 2:
                NumberPickerView.dispatchValueChange(picker, msg.arg1, msg.arg2, msg.obj);
                break;
            case 3:
                picker.requestLayout();
                break;
            default:
                break;
        }
    }

}
