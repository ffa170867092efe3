/*
 * Runnable that picks the asset for the FunctionTopView's vipAnimView from the user's VIP status
 * and then plays it.
 */
package com.module.horoscope.widget;

import unnamed.UserSettings;

final class FunctionTopAnimationRunnable implements Runnable {
    private FunctionTopView view;

    FunctionTopAnimationRunnable(FunctionTopView view) {
        this.view = view;
    }

    public final void run() {
        // VIP users get vip.json and all others get normal_to_vip.json. The status is read when
        // the runnable runs, not when it is created.
        if (UserSettings.getInstance().isVip()) {
            this.view.vipAnimView.setAnimation("vip.json");
            this.view.vipAnimView.playAnimation();
        } else {
            this.view.vipAnimView.setAnimation("normal_to_vip.json");
            this.view.vipAnimView.playAnimation();
        }

    }
}
