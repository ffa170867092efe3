/*
 * Runs with the file produced by the past life share, records share events, shows the result
 * page's button layout again, and hides the share title and share content.
 */
package com.module.horoscope.main.pastpresent;

import android.arch.lifecycle.EventAgent;
import android.view.View;

import java.io.File;

import unnamed.Transformer;

final class PastLifeFileCallback implements Transformer {

    private PastPresentResultDelegate delegate;

    PastLifeFileCallback(PastPresentResultDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object apply(Object result) {
        File input = (File) result;
        // A null or missing file records a share failure; the share-show event and the view reset
        // below still run in every case.
        if (input == null || !input.exists()) {
            EventAgent.trackShareFailClick("past_life");
        }

        EventAgent.trackShareShow("past_life");
        delegate.buttonLayout.setVisibility(View.VISIBLE);
        delegate.titleText.setVisibility(View.GONE);
        delegate.shareContent.setVisibility(View.GONE);
        // The result is always null; only the side effects matter.
        return null;
    }
    
}
