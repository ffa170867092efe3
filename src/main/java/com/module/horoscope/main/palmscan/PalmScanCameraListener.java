/*
 * Connects camera-layout events to the palm scan delegate. It stores the mask view as the
 * delegate's HandScanView, and logs orientation, shutter and flash events. When a picture is
 * taken, it either shows a toast while a scan is running or starts a new scan. Starting a scan
 * registers the detect listener for the bitmap, shows the bitmap in the preview, and disables
 * camera operations. onMaskViewReady must run before onPictureTaken, because the picture handler
 * reads handScanView.
 */
package com.module.horoscope.main.palmscan;

import android.arch.lifecycle.EventAgent;
import android.graphics.Bitmap;
import android.view.View;

import com.module.horoscope.camera.CameraLayoutListener;
import com.module.horoscope.widget.HandScanView;
import com.otaliastudios.cameraview.Flash;

import faceapp.aging.ai.face.scanner.R;

import unnamed.ElapsedTimer;
import unnamed.RetryBackoff;

/**
 * {@link CameraLayoutListener} impl for this delegate.
 */
final class PalmScanCameraListener extends CameraLayoutListener {
    private PalmScanDelegate delegate;

    PalmScanCameraListener(PalmScanDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onMaskViewReady(View view) {
        super.onMaskViewReady(view);
        // The cast assumes the mask view is a HandScanView; any other view type throws
        // ClassCastException.
        this.delegate.handScanView = (HandScanView) view;
    }

    @Override
    public void onOrientationChanged() {
        super.onOrientationChanged();
        EventAgent.trackPalmSwitch(this.delegate.cameraLayout.getHandOrientation());
    }

    @Override
    public void onShutterClick() {
        super.onShutterClick();
        EventAgent.trackPalmCameraClick();
    }

    @Override
    public void onFlashChanged(Flash newFlash) {
        super.onFlashChanged(newFlash);
        EventAgent.trackPalmFlash(newFlash);
    }

    @Override
    public void onPictureTaken(Bitmap source) {
        super.onPictureTaken(source);
        // Block if in detect state.
        if (this.delegate.handScanView.isScanning()) {
            ElapsedTimer.showToast(
                    RetryBackoff.getApplicationContext(),
                    R.string.mr);
        } else {
            PalmScanDelegate.setDetectListener(this.delegate, source);
            // The captured bitmap replaces the live preview, so the user sees the frame being
            // scanned.
            delegate.cameraLayout.getPreviewIv().setImageBitmap(source);
            EventAgent.trackPalmScanningPage();
            delegate.handScanView.startScan();
            // Camera operations stay disabled once scanning starts; nothing in this listener turns
            // them back on.
            delegate.cameraLayout.setCanDoOperate(false);
        }
    }
}
