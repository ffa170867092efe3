/*
 * A serializable route action for the result page. After a successful purchase it opens
 * FaceSimilarityResultDelegate with the score stored in its params. On finish it goes to
 * MainDelegate.
 */
package com.module.horoscope.main.facesimilarity;

import com.module.horoscope.main.MainDelegate;
import com.module.horoscope.subscription.SbusDelegate;

import java.io.Serializable;
import java.util.HashMap;

import unnamed.BaseDelegateAction;

public final class FaceSimilarityRoute extends BaseDelegateAction implements Serializable {

    @Override
    public final void onPurchaseSuccess(SbusDelegate delegate) {
        // A null delegate does nothing here. onFinish has no such check.
        if (delegate == null) {
            return;
        }
        // The params must hold a Float under "similarity_score". It is unboxed into the float that
        // newInstance stores in the arguments.
        delegate.start(FaceSimilarityResultDelegate.newInstance(((Float) getParams().get("similarity_score"))));
    }

    @Override
    public final void onFinish(SbusDelegate delegate) {
        delegate.start(MainDelegate.class);
    }

    public FaceSimilarityRoute(String action,HashMap<String, Object> params) {
        super(action, params);
    }
}
