/*
 * Handles a click on the share icon of the result page. It tracks the click, hides the bottom bar,
 * and asks ScreenshotSharer to share the content view. ShowResultViewAction then makes the bar
 * visible again.
 */
package com.module.horoscope.main.facesimilarity;

import android.arch.lifecycle.EventAgent;
import android.view.View;

import com.module.horoscope.main.face.share.ScreenshotSharer;

import unnamed.Transformer;

final class ShareClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        EventAgent.trackShareClick("face match");
        // Hiding the bar here pairs with ShowResultViewAction, which reads this delegate field to
        // show the bar again.
        FaceSimilarityResultDelegate.getOptView(delegate).setVisibility(View.GONE);
        ScreenshotSharer sharer = FaceSimilarityResultDelegate.getShareHelper(delegate);
        View content = FaceSimilarityResultDelegate.getContentView(delegate);
        // The callback receives this listener, not the result delegate, and reaches the delegate
        // through the field below.
        sharer.shareWhenReady(content, (Transformer)(new ShowResultViewAction(this)));
    }

    final FaceSimilarityResultDelegate delegate;

    ShareClickListener(FaceSimilarityResultDelegate faceSimilarityActResultDelegate) {
        this.delegate = faceSimilarityActResultDelegate;
    }
}
