/*
 * On action it always stops the delegate's scan animation. It then asks the router to switch to
 * the "past_life" route only when that router is a PastLifeDelegate; any other router gets no
 * further call.
 */
package com.module.horoscope.main.face;

import unnamed.SwitchRouteAction;
import unnamed.PastLifeDelegate;

final class PastLifeCallback implements FaceDetectAnimCallback {

    private FaceDetectAnimDelegate delegate;

    PastLifeCallback(FaceDetectAnimDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onAction() {
        this.delegate.animLayout.stopAnimation();
        if (this.delegate.router instanceof PastLifeDelegate) {
            this.delegate.router.onAttachWithRouter(this.delegate, new SwitchRouteAction("past_life"));
        }

    }

}
