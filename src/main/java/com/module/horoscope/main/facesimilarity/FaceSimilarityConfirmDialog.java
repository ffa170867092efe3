package com.module.horoscope.main.facesimilarity;

import com.module.horoscope.dialog.DialogCallbackAdapter;

public final class FaceSimilarityConfirmDialog extends DialogCallbackAdapter {

    private FaceSimilarityDelegate delegate;

    private String message;

    /**
     * Both buttons log with the same message the dialog was built with. Positive then retries, and
     * negative closes the page.
     */
    @Override
    public void onPositive() {
        super.onPositive();
        FaceSimilarityDelegate.onErrorDialogConfirm(delegate, message);
        delegate.retry();
    }

    @Override
    public void onNegative() {
        super.onNegative();
        FaceSimilarityDelegate.onErrorDialogCancel(delegate, message);
        FaceSimilarityDelegate.closePage(delegate);
    }

    FaceSimilarityConfirmDialog(FaceSimilarityDelegate faceSimilarityDelegate, String message) {
        delegate = faceSimilarityDelegate;
        this.message = message;
    }
}
