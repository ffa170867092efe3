/*
 * When the dialog is cancelled, logs the close under the event name given at construction, then
 * starts the face camera page through the time machine delegate.
 */
package com.module.horoscope.main.face;

import com.module.horoscope.camera.base.FaceCameraDelegate;
import com.module.horoscope.dialog.DialogCallbackAdapter;

final class NavigateToCameraDialog extends DialogCallbackAdapter {

    private TimeMachineDelegate delegate;
    private String eventName;

    NavigateToCameraDialog(TimeMachineDelegate delegate, String eventName) {

        this.delegate = delegate;
        this.eventName = eventName;
    }

    @Override
    public final void onCancel() {
        super.onCancel();
        android.arch.lifecycle.EventAgent.trackGpRateClose(eventName);

        // 返回拍照
        delegate.start(FaceCameraDelegate.class);
    }
}
