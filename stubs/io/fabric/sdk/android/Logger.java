// Stand-in for Fabric's Logger interface (io.fabric.sdk.android.Logger, not served), with the
// members that unnamed.LogcatLogger implements.
package io.fabric.sdk.android;

public interface Logger {
    boolean isLoggable(int level);

    void d(String tag, String text, Throwable throwable);

    void w(String tag, String text, Throwable throwable);

    void e(String tag, String text, Throwable throwable);

    void d(String tag, String text);

    void v(String tag, String text);

    void i(String tag, String text);

    void w(String tag, String text);

    void e(String tag, String text);

    void log(int priority, String tag, String text);

    void log(int priority, String tag, String text, boolean force);
}
