/*
 * Confirm dialog built from layout d6 that can be dismissed, also by the back key. Its start
 * button closes it through DismissClickListener, and a tracking event is sent each time its window
 * is attached.
 */
package com.module.horoscope.main.palmscan;

import android.arch.lifecycle.EventAgent;
import android.app.Activity;
import android.support.v7.widget.AppCompatButton;

import com.module.horoscope.dialog.ConfirmDialog;

import faceapp.aging.ai.face.scanner.R;

public final class PalmGuideDialog extends ConfirmDialog {
    private AppCompatButton startButton;

    public PalmGuideDialog(Activity activity) {
        super(activity, R.layout.d6);
        setDismissible(true);
        setBackCallbackEnabled(true);
    }

    @Override
    protected final void initContent() {
        super.initContent();
        // The button must exist in layout d6; otherwise the lookup yields null and
        // setOnClickListener throws.
        startButton = (AppCompatButton) findViewById(R.id.palm_guide_start_btn);
        startButton.setOnClickListener(new DismissClickListener(this));
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventAgent.trackPalmscanFailShow();
    }
}
