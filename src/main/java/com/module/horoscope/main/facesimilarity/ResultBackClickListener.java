/*
 * Sends the toolbar's back action to FaceSimilarityResultDelegate.onBackPressed, so it behaves
 * like the hardware back key.
 */
package com.module.horoscope.main.facesimilarity;

import com.module.horoscope.widget.Finishable;

final class ResultBackClickListener implements Finishable {

    @Override
    public final void onFinish() {
        delegate.onBackPressed();
    }

    private FaceSimilarityResultDelegate delegate;

    ResultBackClickListener(FaceSimilarityResultDelegate faceSimilarityActResultDelegate) {
        delegate = faceSimilarityActResultDelegate;
    }
}
