/*
 * Runnable that starts the given view's scanAnimator when run, and does nothing while that
 * animator is still null.
 */
package com.module.horoscope.widget;

final class AnimatorStarter implements Runnable {
    private FaceScanView scanView;

    AnimatorStarter(FaceScanView view) {
        this.scanView = view;
    }

    @Override
    public final void run() {
        if (scanView.scanAnimator != null) {
            scanView.scanAnimator.start();
        }
    }
}
