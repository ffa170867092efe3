/*
 * Runnable that hides the TimeMachineResultLayout's save layout and then maps a string key to one
 * ResultCallback method. AGE_NOW calls onSaved, AGE_60_YEAR_OLD calls onError, AGE_100_YEAR_OLD
 * calls onCancel and GENDER_SWITCH calls onLoadStart. Any other key leaves mode at -1 and calls
 * nothing.
 */
package com.module.horoscope.widget;

final class ModeSwitchRunnable implements Runnable {
    private TimeMachineResultLayout switchLayout;
    private String switchKey;
    private ResultCallback switchListener;

    ModeSwitchRunnable(TimeMachineResultLayout layout, String key, ResultCallback listener) {
        this.switchLayout = layout;
        this.switchKey = key;
        this.switchListener = listener;
    }

    public final void run() {
        this.switchLayout.saveLayout.setVisibility(8);
        byte mode = -1;
        // A null key throws here. Each case value is the String.hashCode of its key, and the
        // equals check rejects another string that shares that hash.
        switch (this.switchKey.hashCode()) {
            case -1622631181:
                if (this.switchKey.equals("AGE_100_YEAR_OLD")) {
                    mode = 2;
                }
                break;
            case -1479566454:
                if (this.switchKey.equals("AGE_60_YEAR_OLD")) {
                    mode = 1;
                }
                break;
            case -352725390:
                if (this.switchKey.equals("GENDER_SWITCH")) {
                    mode = 3;
                }
                break;
            case -342502570:
                if (this.switchKey.equals("AGE_NOW")) {
                    mode = 0;
                }
        }

        switch (mode) {
            case 0:
                this.switchListener.onSaved();
                return;
            case 1:
                this.switchListener.onError();
                return;
            case 2:
                this.switchListener.onCancel();
                return;
            case 3:
                this.switchListener.onLoadStart();
                return;
            default:
        }
    }
}
