/*
 * Transformer that runs after a save attempt on the past-life result page. It logs a failure event
 * if the file is null or missing, then logs a save-shown event, shows buttonLayout and hides the
 * title and share content.
 */
package com.module.horoscope.main.pastpresent;

import android.arch.lifecycle.EventAgent;
import android.view.View;

import java.io.File;

import unnamed.Transformer;

final class PastPresentFileLoadCallback implements Transformer {

    private PastPresentResultDelegate resultDelegate;

    PastPresentFileLoadCallback(PastPresentResultDelegate delegate) {
        resultDelegate = delegate;
    }

    @Override
    public final Object apply(Object input) {
        File file = (File) input;
        // The failure event does not end the method; the save-shown event and the view changes run
        // in both cases.
        if (file == null || !file.exists()) {
            EventAgent.trackSaveFailClick("past_life");
        }
        EventAgent.trackSaveShow("past_life");
        resultDelegate.buttonLayout.setVisibility(View.VISIBLE);
        resultDelegate.titleText.setVisibility(View.GONE);
        resultDelegate.shareContent.setVisibility(View.GONE);
        return null;
    }
}
