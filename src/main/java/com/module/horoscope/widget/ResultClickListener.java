/*
 * Click handler for the time machine result layout that calls onStart on the layout's
 * modeClickListener, and does nothing when none is set.
 */
package com.module.horoscope.widget;

import android.view.View;

final class ResultClickListener implements View.OnClickListener
{
    private TimeMachineResultLayout layout;

    ResultClickListener(TimeMachineResultLayout resultLayout)
    {
        this.layout = resultLayout;
    }

    @Override
    public final void onClick(View v)
    {
        if (layout.modeClickListener != null) {
            layout.modeClickListener.onStart();
        }
    }

}
