/*
 * Runs a time sync through reflection inside a Runnable. It calls the given no-argument method on
 * target, reads getCachedNtpTime through targetClass, and reports the outcome to an optional
 * NtpCallback.
 */
package com.amazon.utils;

import java.lang.reflect.Method;

final class NtpSyncTask implements Runnable {
    private Method method;
    private Object target;
    private Class targetClass;
    private NtpCallback callback;

    NtpSyncTask(final Method method, final Object target, final Class targetClass, final NtpCallback callback) {
        this.method = method;
        this.target = target;
        this.targetClass = targetClass;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            final boolean sync = (boolean) this.method.invoke(this.target);
            // Read even when sync returned false, so an exception here also ends in onFailed.
            final long time = (long) this.targetClass.getMethod("getCachedNtpTime", new Class[0]).invoke(this.target, new Object[0]);
            if (sync) {
                if (this.callback != null) {
                    this.callback.onSynced(time);
                }
            } else if (this.callback != null) {
                this.callback.onFailed();
            }
        } catch (Exception e) {
            if (this.callback != null) {
                this.callback.onFailed();
            }
            e.printStackTrace();
        }
    }
}
