/*
 * Click listener that holds one BabyScanHeadLayout and passes every click, whichever view was
 * clicked, to the layout's onDadFailed method.
 */
package com.module.horoscope.widget;

import android.view.View;

final class BabyScanActionClickListener implements View.OnClickListener {
    private BabyScanHeadLayout layout;

    BabyScanActionClickListener(BabyScanHeadLayout layout) {
        this.layout = layout;
    }

    public final void onClick(View view) {
        this.layout.onDadFailed();
    }
}
