/*
 * Action for the permission dialog's right button. apply ignores its argument, re-runs the
 * activity's permission check with requesting allowed, and returns null.
 */
package com.module.horoscope.gallery.base;

import unnamed.Transformer;

final class PermissionCallback implements Transformer {

    private PermissionBaseActivity activity;

    PermissionCallback(PermissionBaseActivity activity) {
        this.activity = activity;
    }

    @Override public final Object apply(Object o) {
        activity.requestMissingPermissions(true);
        return null;
    }

}
