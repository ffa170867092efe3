/*
 * When the scan state changes, runs palm detection with the "palm" type on the bitmap captured at
 * construction, using the delegate's palm task and activity.
 */
package com.module.horoscope.main.palmscan;

import android.graphics.Bitmap;

import com.module.horoscope.widget.ScanStateListener;

final class PalmBitmapCallback implements ScanStateListener {
    private PalmScanDelegate delegate;
    private Bitmap bitmap;

    PalmBitmapCallback(PalmScanDelegate delegate, Bitmap bitmap) {
        this.delegate = delegate;
        this.bitmap = bitmap;
    }

    @Override
    public void onScanStateChanged() {
        this.delegate.palmTask.detect(this.delegate.getActivity(), "palm", this.bitmap);
    }
}
