/*
 * No-op bodies for all three DialogCallback methods, so a caller overrides only the ones it needs.
 */
package com.module.horoscope.dialog;

public abstract class DialogCallbackAdapter implements DialogCallback {
    
    @Override
    public void onPositive() {}

    @Override
    public void onNegative() {}

    @Override
    public void onCancel() {}

}
