/*
 * Handles the buttons of the merge-failure dialog built by
 * TimeMachineDelegate.showMergeFailDialog. Cancel logs the click and returns to the face camera;
 * retry logs the click and reloads the result for the type currently selected.
 */
package com.module.horoscope.main.face;

import android.text.TextUtils;

import com.module.horoscope.camera.base.FaceCameraDelegate;
import com.module.horoscope.dialog.DialogCallbackAdapter;

final class MergeFailDialogListener extends DialogCallbackAdapter {

    private TimeMachineDelegate delegate;

    MergeFailDialogListener(TimeMachineDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onNegative() {
        super.onNegative();
        android.arch.lifecycle.EventAgent.trackFaceResultCancelClick("face++ merge fail");
        delegate.start(FaceCameraDelegate.class);
    }

    @Override
    public final void onPositive() {
        super.onPositive();
        android.arch.lifecycle.EventAgent.trackFaceResultRetryClick("face++ merge fail");
        // Retry does nothing while AGE_NOW is selected; a null selected type is not equal to it
        // and is passed on.
        if (!TextUtils.equals(delegate.getSelectedType(), "AGE_NOW")) {
            delegate.resultLayout.loadResultDialog(delegate.getSelectedType());
        }
    }
}
