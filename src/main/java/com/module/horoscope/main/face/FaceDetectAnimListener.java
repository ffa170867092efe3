/*
 * Maps the three scan events onto a FaceDetectAnimDelegate by reading and driving its fields.
 * Start reports a canceled fragment result with an empty bundle, records a retry event and resumes
 * the router. Stop shows the error bitmap, restarts detection and records the same retry event.
 * Failure opens the system settings screen.
 */
package com.module.horoscope.main.face;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import android.arch.lifecycle.EventAgent;

final class FaceDetectAnimListener implements FaceScanListener {

    private FaceDetectAnimDelegate delegate;

    FaceDetectAnimListener(FaceDetectAnimDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onScanStart() {
        this.delegate.setFragmentResult(Activity.RESULT_CANCELED, new Bundle());
        EventAgent.trackRetryClickWithDetail(this.delegate.pageType, this.delegate.state);
        this.delegate.router.onResume(this.delegate);
    }

    @Override
    public final void onScanStop() {
        this.delegate.animLayout.showResult(this.delegate.errorBitmap);
        this.delegate.startDetection();
        EventAgent.trackRetryClickWithDetail(this.delegate.pageType, this.delegate.state);
    }

    @Override
    public final void onScanFailed() {
        this.delegate.startActivity(new Intent(Settings.ACTION_SETTINGS));
    }
}
