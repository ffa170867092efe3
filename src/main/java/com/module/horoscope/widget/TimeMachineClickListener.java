/*
 * Click listener bound to a TimeMachineResultLayout. On each click it reads the layout's
 * modeClickListener, but only after checking that it is not null.
 */
package com.module.horoscope.widget;

import android.view.View;

import unnamed.AbstractStateListener;

final class TimeMachineClickListener implements View.OnClickListener {
    private TimeMachineResultLayout layout;
    TimeMachineClickListener(TimeMachineResultLayout layout){
        this.layout = layout;
    }
    @Override
    public final void onClick(View v) {
        if (layout.modeClickListener != null) {
            AbstractStateListener listener = layout.modeClickListener;
        }
    }
}
