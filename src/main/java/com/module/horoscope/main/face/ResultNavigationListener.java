/*
 * After the final progress animation ends, it switches the scan view to the scanning state and
 * asks the router to open the result. It passes a SwitchRouteAction built from the delegate's
 * switchType.
 */
package com.module.horoscope.main.face;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.module.horoscope.net.starparty.bean.SFaceAttrsInfo;

import unnamed.SwitchRouteAction;

final class ResultNavigationListener extends AnimatorListenerAdapter {
    private FaceDetectDelegate delegate;
    private SFaceAttrsInfo attrsInfo;

    ResultNavigationListener(FaceDetectDelegate delegate) {
        this.delegate = delegate;
        this.attrsInfo = null;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        delegate.scanLayout.showScanning();
        // switchType is null unless the router is FaceScanDelegate or GenderSwitchModule.
        delegate.router.onAttachWithRouter(delegate, new SwitchRouteAction(delegate.switchType));
    }
}
