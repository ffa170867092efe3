/*
 * Reacts to the typing effect of the gender swap text in SbuEndAnimLayout: when typing finishes
 * the gender swap icon is shown, and when it is cancelled the text is typed again.
 */
package com.module.horoscope.main.palmscan.view;

import android.view.View;

import com.module.horoscope.widget.TypeTextListener;

import faceapp.aging.ai.face.scanner.R;

final class EndAnimLayoutCallback implements TypeTextListener {

    private SbuEndAnimLayout layout;

    EndAnimLayoutCallback(SbuEndAnimLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onFinish() {
        layout.genderSwapIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onCancel() {
        // The interval is recomputed from the length of the text shown at the moment of cancel,
        // and the string resource is then retyped at layout.tipInterval.
        int len = layout.genderSwapText.getText().length();
        SbuEndAnimLayout.updateTipInterval(layout, len);

        layout.genderSwapText.typeText(
                layout.getContext().getString(R.string.mm),
                layout.tipInterval
        );
    }

}
