package com.module.horoscope.main.palmscan;

import android.support.v7.widget.AppCompatCheckedTextView;
import android.view.View;

/**
 * Any click flips the checked state of the given text view, not of the view that was clicked.
 */
final class CheckToggleListener implements View.OnClickListener {

    private PalmScanDelegate delegate;
    private AppCompatCheckedTextView checkView;

    /**
     * Instantiates a new Check toggle listener.
     *
     * @param delegate  the delegate
     * @param checkView the check view
     */
    CheckToggleListener(PalmScanDelegate delegate, AppCompatCheckedTextView checkView) {
        this.delegate = delegate;
        this.checkView = checkView;
    }

    @Override
    public final void onClick(View v) {
        this.checkView.toggle();
    }
}
