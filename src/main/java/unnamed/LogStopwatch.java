/*
 * Times one span with SystemClock.elapsedRealtime and logs it in milliseconds at VERBOSE level
 * under the tag. When verbose logging for that tag is off at construction, start and stop do
 * nothing. Both methods are synchronized on the instance.
 */
package unnamed;

import android.os.SystemClock;
import android.util.Log;

/**
 * 计时器，记录进程耗时，输出耗时 log。线程安全。
 */
public final class LogStopwatch {
    private final String label;
    private final String tag;
    private final boolean loggingDisabled;

    private long startTime;
    private long elapsedMs;

    /** tag 需开启 VERBOSE 级别才会打印 log */
    public LogStopwatch(String label, String tag) {
        this.label = label;
        this.tag = tag;
        // Checked only once, so enabling the tag later has no effect on this instance.
        this.loggingDisabled = !Log.isLoggable(tag, Log.VERBOSE);
    }

    public synchronized void start() {
        if (loggingDisabled) {return;}
        startTime = SystemClock.elapsedRealtime();
        elapsedMs = 0;
    }

    public synchronized void stop() {
        // 未启用
        if (loggingDisabled) {return;}

        // 重复计时直接忽略
        if (elapsedMs != 0) {return;}

        // 记录耗时
        elapsedMs = SystemClock.elapsedRealtime() - startTime;

        // 打印 log
        Log.v(tag, label + ": " + elapsedMs + "ms");
    }
}
