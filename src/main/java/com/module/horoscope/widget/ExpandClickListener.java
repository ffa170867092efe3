/*
 * Click listener bound to one ExpandableTextView. On a click it reads the view's modeClickListener
 * field, but only when that field is set.
 */
package com.module.horoscope.widget;

import android.view.View;

final class ExpandClickListener implements View.OnClickListener {
    private ExpandableTextView textView;

    ExpandClickListener(ExpandableTextView textView) {
        this.textView = textView;
    }

    public final void onClick(View view) {
        if (this.textView.modeClickListener != null) {
            PurchaseCallback listener = this.textView.modeClickListener;
        }

    }
}
