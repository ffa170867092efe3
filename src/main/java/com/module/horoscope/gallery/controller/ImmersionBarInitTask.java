/*
 * Configures the activity's ImmersionBar on the main thread. Notch screens get a black status bar
 * fitted to the system windows, and other screens hide it. The null check makes repeat runs
 * no-ops.
 */
package com.module.horoscope.gallery.controller;

import com.gyf.barlibrary.BarHide;

final class ImmersionBarInitTask implements Runnable {
    private GalleryActivity activity;

    ImmersionBarInitTask(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.immersionBar == null) {
            activity.immersionBar = com.gyf.barlibrary.ImmersionBar.with(activity);

            if (com.gyf.barlibrary.ImmersionBar.hasNotchScreen(activity)) {
                activity.immersionBar.fitsSystemWindows(true).statusBarColor(android.R.color.black);
            } else {
                activity.immersionBar.hideBar(BarHide.FLAG_HIDE_STATUS_BAR);
            }

            activity.immersionBar.init();
        }
    }
}
