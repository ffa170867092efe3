/*
 * Responds to the two buttons of a confirm dialog shown by the similarity flow. Positive reports
 * the message through reportEventTwo and then calls onBothReady on the delegate. Negative reports
 * it through reportEventThree and resets the delegate through resetAll.
 */
package com.module.horoscope.main.facesimilarity;

import com.module.horoscope.dialog.DialogCallbackAdapter;

public final class FaceSimilarityConfirmDialog extends DialogCallbackAdapter {

    private FaceSimilarityDelegate delegate;

    /**
     * The same text is sent with whichever event report fires.
     */
    private String message;

    @Override
    public void onPositive() {
        super.onPositive();
        delegate.reportEventTwo(message);
        delegate.onBothReady();
    }

    @Override
    public void onNegative() {
        super.onNegative();
        delegate.reportEventThree(message);
        FaceSimilarityDelegate.Companion.resetAll(delegate);
    }

    FaceSimilarityConfirmDialog(FaceSimilarityDelegate faceSimilarityDelegate, String message) {
        delegate = faceSimilarityDelegate;
        this.message = message;
    }
}
