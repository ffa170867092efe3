/*
 * Runnable that calls the given activity's onLazyInit hook when it runs.
 */
package com.ui.core.activity;

final class LazyInitRunnable implements Runnable {

    private ProxyActivity activity = null;

    LazyInitRunnable(ProxyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.onLazyInit();
    }
}
