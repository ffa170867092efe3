/*
 * Main-thread failure path for CompressTask: calls the task's transformer with null in place of a
 * file, or does nothing when there is none.
 */
package com.module.horoscope.main;

import unnamed.Transformer;

final class FailCallbackRunnable implements Runnable { 

   @Override public final void run() {
        final Transformer callback = this.owner.callback;
        if (callback == null) {
            return;
        }
        callback.apply(null);
    }

    FailCallbackRunnable(CompressTask owner) {
        this.owner = owner;
    }

    private CompressTask owner;
}
