package com.module.horoscope.main.face;

import com.module.horoscope.main.face.view.AnimationEndCallback;

final class ViewAnimDelayListener implements AnimationEndCallback {

    final FaceDetectAnimLayout layout;

    ViewAnimDelayListener(FaceDetectAnimLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onComplete() {
        // The view is stopped at once. The restart waits 800 ms and is posted through the layout's
        // handler.
        this.layout.targetView.stop();
        this.layout.postDelayed(new DelayedStartTask(this), 800L);
    }
}
