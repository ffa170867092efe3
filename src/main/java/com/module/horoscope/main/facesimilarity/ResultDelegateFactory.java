/*
 * Builds FaceSimilarityResultDelegate instances, handing over the score as a fragment argument
 * rather than through a constructor.
 */
package com.module.horoscope.main.facesimilarity;

import android.os.Bundle;

public final class ResultDelegateFactory {

    private ResultDelegateFactory() {
    }

    /**
     * The byte is ignored. It only gives FaceSimilarityResultDelegate a public way to create
     * DELEGATE_FACTORY.
     */
    public ResultDelegateFactory(byte b) {
        this();
    }

    /**
     * create delegate of FaceSimilarityResultDelegate
     *
     * @param score similarity score
     * @return delegate
     */
    public static FaceSimilarityResultDelegate newInstance(float score) {
        Bundle bundle = new Bundle();
        // "similarity_score" must match the key read in FaceSimilarityResultDelegate.onCreate;
        // otherwise the page shows 0.
        bundle.putFloat("similarity_score", score);
        FaceSimilarityResultDelegate delegate = new FaceSimilarityResultDelegate();
        delegate.setArguments(bundle);
        return delegate;
    }

}
