/*
 * Base activity that checks the permissions a subclass lists. requestMissingPermissions checks
 * each one, calls onPermissionsChecked when the all-granted state changes, and either shows or
 * hides a ConfirmDialog or asks for the missing ones. The check runs at creation, on every resume
 * after the first, after each permission result, and when the dialog's right button is pressed
 * through PermissionCallback. allGranted carries the previous result between these calls.
 */
package com.module.horoscope.gallery.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.module.horoscope.gallery.view.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.RetryBackoff;

public abstract class PermissionBaseActivity extends BaseActivity {

    /**
     * onCreate replaces this list with the subclass's list, which getRequiredPermissions must not
     * return as null.
     */
    private List<String> permissions = new ArrayList<>();
    private ConfirmDialog permissionDialog;
    /**
     * The first onResume is skipped because onCreate has just run the check.
     */
    private boolean firstResume = true;
    /**
     * Holds the previous check's result. It starts false, so a first check that finds everything
     * granted still calls onPermissionsChecked.
     */
    private boolean allGranted;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissions = getRequiredPermissions();

        requestMissingPermissions(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!firstResume) {
            requestMissingPermissions(false);
        }
        firstResume = false;
    }

    @NonNull
    protected abstract List<String> getRequiredPermissions();
    protected abstract void onPermissionsChecked();

    private void showPermissionDialog() {
        // The dialog is built once and reused. Its right button re-runs the check with check set
        // to true.
        if (permissionDialog == null) {
            permissionDialog = new ConfirmDialog(this);
            permissionDialog.showTitle();
            permissionDialog.showDescription();
            permissionDialog.showLeftButton();
            permissionDialog.setRightButtonAction(new PermissionCallback(this));
        }

        // The isFinishing test stops the dialog from being shown on an activity that is closing.
        if (!permissionDialog.isShowing() && !isFinishing()) {
            permissionDialog.show();
        }
    }

    private void hidePermissionDialog() {
        if (null != permissionDialog && permissionDialog.isShowing()) {
            permissionDialog.hide();
        }
    }

    /**
     * Static form for callers without an activity. It uses the context from
     * RetryBackoff.getApplicationContext.
     */
    public static boolean hasPermission(String p) {
        return isPermissionGranted(RetryBackoff.getApplicationContext(), p);
    }

    private static boolean isPermissionGranted(Context context, String p) {
        return ContextCompat.checkSelfPermission(context, p)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * With check true (at creation and from the dialog button), missing permissions are requested.
     * With check false (on resume and after results), the dialog is only shown or hidden.
     */
    protected final void requestMissingPermissions(boolean check) {
        List<String> missingPermissions = new ArrayList<>();
        for (int i = 0; i < permissions.size(); i++) {
            String p = permissions.get(i);
            boolean granted = isPermissionGranted(PermissionBaseActivity.this, p);
            if (!granted) {
                missingPermissions.add(p);
            }
        }
        if (missingPermissions.size() == 0) {
            if (!check) {
                hidePermissionDialog();
            }
            // onPermissionsChecked fires only when the state changes, from missing to all granted
            // or back. Repeated checks with the same outcome do not call it again.
            if (!allGranted) {
                onPermissionsChecked();
            }
        } else {
            if (!check) {
                showPermissionDialog();
            }
            if (allGranted) {
                onPermissionsChecked();
            }
        }

        allGranted = missingPermissions.size() == 0;
        if (missingPermissions.size() > 0 && check) {
            // Permanently denied: send the user to the app's system settings
            if (permissionDialog != null
                    && !ActivityCompat.shouldShowRequestPermissionRationale(this, missingPermissions.get(0))) {
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                try {
                    startActivity(intent);
                } catch (Exception e) {
                }
            } else {
                // Uses request code 0. The answer arrives in onRequestPermissionsResult, which
                // checks again without requesting.
                ActivityCompat.requestPermissions(this,
                        missingPermissions.toArray(new String[0]), 0);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Passing false means a denied permission shows the dialog instead of sending another
        // request straight away.
        requestMissingPermissions(false);
    }
}
