// Stand-in for Fabric's Logger interface (io.fabric.sdk.android.Logger, not served), under the
// obfuscated name unnamed.LogcatLogger implements. Members as LogcatLogger overrides them.
package io.fabric.sdk.android;

public interface PAnIbZO {
    /** isLoggable(level) */
    boolean QXOrxxQ(int level);

    /** d(tag, text, throwable) */
    void QXOrxxQ(String tag, String text, Throwable throwable);

    /** w(tag, text, throwable) */
    void cILKKeA(String tag, String text, Throwable throwable);

    /** e(tag, text, throwable) */
    void kSDTDeV(String tag, String text, Throwable throwable);

    /** d(tag, text) */
    void QXOrxxQ(String tag, String text);

    /** v(tag, text) */
    void cILKKeA(String tag, String text);

    /** i(tag, text) */
    void kSDTDeV(String tag, String text);

    /** w(tag, text) */
    void Xbtdzmu(String tag, String text);

    /** e(tag, text) */
    void QouWnFz(String tag, String text);

    /** log(priority, tag, text) */
    void QXOrxxQ(int priority, String tag, String text);

    /** log(priority, tag, text, force) */
    void QXOrxxQ(int priority, String tag, String text, boolean force);
}
