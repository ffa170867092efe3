package com.module.horoscope.main.facesimilarity;

import com.module.horoscope.widget.BackClickListener;

final class ResultBackClickListener implements BackClickListener {

    /**
     * The toolbar back button takes the same path as the system back press, ending on
     * MainDelegate.
     */
    @Override
    public final void onFinish() {
        delegate.handleBack();
    }

    private FaceSimilarityResultDelegate delegate;

    ResultBackClickListener(FaceSimilarityResultDelegate faceSimilarityActResultDelegate) {
        delegate = faceSimilarityActResultDelegate;
    }
}
