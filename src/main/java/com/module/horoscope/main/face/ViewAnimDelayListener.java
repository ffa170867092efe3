package com.module.horoscope.main.face;

import com.module.horoscope.main.face.view.AnimationEndCallback;

final class ViewAnimDelayListener implements AnimationEndCallback {

    final FaceDetectAnimLayout layout;

    ViewAnimDelayListener(FaceDetectAnimLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onComplete() {
        // The ring is hidden at once. The connecting lines wait 800 ms and is posted through the layout's
        // handler.
        this.layout.innerRingLayout.hideRing();
        this.layout.postDelayed(new DelayedStartTask(this), 800L);
    }
}
