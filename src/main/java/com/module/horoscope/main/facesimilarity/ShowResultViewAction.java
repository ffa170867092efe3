/*
 * Runs after a share completes and makes the result page's bottom bar visible again. It reaches
 * the page through the ShareClickListener that created it.
 */
package com.module.horoscope.main.facesimilarity;

import android.view.View;

import kotlin.jvm.internal.Lambda;
import unnamed.Transformer;

final class ShowResultViewAction extends Lambda implements Transformer {

    @Override
    public final Object apply(Object o) {
        // The argument is ignored; only the completion matters here.
        FaceSimilarityResultDelegate.getOptView(delegate.delegate).setVisibility(View.VISIBLE);
        return kotlin.Unit.INSTANCE;
    }

    private ShareClickListener delegate;

    ShowResultViewAction(ShareClickListener shareClickListener) {
        super(1);
        delegate = shareClickListener;
    }
}
