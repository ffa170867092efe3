/*
 * Runnable that hands a message to the result listener of the layout reached through a
 * TimeMachineMergeCallback, which posts it when a merge fails.
 */
package com.module.horoscope.widget;

final class CallbackNotifyRunnable implements Runnable {
    private TimeMachineMergeCallback owner;
    private String message;

    CallbackNotifyRunnable(TimeMachineMergeCallback owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    public final void run() {
        // The listener is read when the runnable runs, not when it is posted, so if it is null at
        // that moment the message is dropped.
        if (this.owner.layout.resultListener != null) {
            this.owner.layout.resultListener.onResult(this.message);
        }

    }
}
