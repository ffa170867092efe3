/*
 * Reacts to the permission requester built in CameraLayoutV1.initLayout. It shows a rationale
 * dialog whose positive button resumes the request. On the result it either opens the camera and
 * shows the controls, or shows the permission warning.
 */
package com.module.horoscope.camera;

import com.amazon.utils.DebugLog;
import com.module.horoscope.dialog.ConfirmDialog;

import faceapp.aging.ai.face.scanner.R;
import unnamed.Releasable;
import unnamed.Supplier;

final class PermissionCallback implements Releasable {
    private CameraLayoutV1 layout;

    PermissionCallback(CameraLayoutV1 delegate) {
        this.layout = delegate;
    }

    @Override
    public final void showPermissionRationale(Supplier<kotlin.Unit> callback) {
        new ConfirmDialog(this.layout.activity)
                .setCallback(new DialogConfirmListener(layout, callback))
                .setTitleResource(R.string.lj).setMessageResource(R.string.bg)
                .setPositiveResource(R.string.ek)
                .setNegativeResource(R.string.bh)
                .setDismissible(false)
                .setBackCallbackEnabled(false)
                .show();
    }

    @Override
    public final void onPermissionResult(boolean granted) {
        if (granted) {
            if (layout.cameraLayoutListener != null) {
                layout.cameraLayoutListener.onPermissionGranted();
            }

            // Opening is skipped when the camera is already open, so a repeated grant does not
            // reopen it.
            if (!layout.cameraView.isOpened()) {
                layout.cameraView.open();
            }

            layout.operateLayout.hideScanningText();
            layout.operateLayout.showOperateButtons();
            DebugLog.logDebug("拍照", "onResume  有权限下 cameraView.open");
        } else {
            // After a denial, CameraLayoutV1.onTakePicture sees the warning is visible and turns
            // shutter taps into a retry of the request.
            layout.operateLayout.showScanningText();
            layout.operateLayout.showPermissionWarning();
        }
    }
}
