/*
 * MergeListener for a TimeMachineResultLayout that posts a runnable through the layout for each
 * merge event. Start posts MergeStartRunnable, success posts ResultDecodeRunnable with the
 * message, and failure posts CallbackNotifyRunnable.
 */
package com.module.horoscope.widget;

import com.module.horoscope.main.face.MergeListener;

final class TimeMachineMergeCallback implements MergeListener {
    /**
     * Package-visible because CallbackNotifyRunnable reaches the layout's resultListener through
     * this field.
     */
    final TimeMachineResultLayout layout;
    final String tag;
    private int state;

    TimeMachineMergeCallback(TimeMachineResultLayout layout, String tag) {
        this.layout = layout;
        this.state = 1;
        this.tag = tag;
    }

    public final void onStart() {
        this.layout.post(new MergeStartRunnable(this));
    }

    public final void onSuccess(String message) {
        this.layout.post(new ResultDecodeRunnable(this, message));
    }

    public final void onFailure(String message) {
        this.layout.post(new CallbackNotifyRunnable(this, message));
    }
}
