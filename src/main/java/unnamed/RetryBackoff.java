package unnamed;

import android.content.Context;

import com.amazon.utils.DebugLog;

/**
 * 根据失败次数调整重试延迟。
 */
public final class RetryBackoff implements ElapsedClock {
    /**
     * The delay starts at 0 and is always 0 or between 20000 and 7200000 ms.
     */
    private int failureCount;
    private long minDelay = 20000L; // 20 sec
    private long maxDelay = 7200000L; // 2 hours
    private long currentDelay; // 0ms by default

    /**
     * 将应用程序的上下文以 ContextKey.APPLICATION_CONTEXT 为键存入 ContextRegistry 的 map 中，
     * 然后返回 ContextRegistry 的实例。
     * @param context
     * @return
     */
    public static ContextRegistry initialize(Context context) {
        ContextRegistry.getInstance();
        // Stores the application context, not the one passed in, so a short-lived Activity or
        // Service object is not held.
        ContextRegistry.getMap().put(ContextKey.APPLICATION_CONTEXT, context.getApplicationContext());
        return ContextRegistry.getInstance();
    }

    /**
     * 能够获取到 ContextRegistry 的实例。
     * 该方法通过调用 ContextRegistry 类中的静态方法 getInstance() 获取 ContextRegistry 的实例，并将其返回。
     *
     * @return
     */
    public static ContextRegistry getInstance() {
        return ContextRegistry.getInstance();
    }

    /**
     * 以 ContextKey.APPLICATION_CONTEXT 为键从 ContextRegistry 中取出应用程序的上下文，
     * 并将其强制转换为 Context 类型返回。
     * @return
     */
    public static Context getApplicationContext() {
        ContextKey key = ContextKey.APPLICATION_CONTEXT;
        ContextRegistry.getInstance();
        return (Context) ContextRegistry.get(key);
    }

    /**
     * 记录一次失败。失败次数达到 3 次后，每次失败都会将延迟加倍，
     * 并限制在最小延迟和最大延迟之间。
     */
    @Override
    public final void resume() {
        // 每发生一次错误後，就会增加一次错误次数
        ++this.failureCount;
        // 只有在错误次数达到 3 次的时候才增加时间延迟
        if (this.failureCount < 3) {
            // The first two failures leave the delay unchanged. On the third, doubling 0 still
            // gives 0, so the minimum lifts it to 20000 ms. Later failures give 40000, 80000 and
            // so on, up to the 7200000 cap.
            return;
        }
        // 当前的时间延迟加倍
        this.currentDelay <<= 1;
        // 保证当前的延时时间不会超过最大值
        this.currentDelay = Math.min(this.currentDelay, this.maxDelay);
        // 保证新的延迟时间不小于最小延迟
        this.currentDelay = Math.max(this.currentDelay, this.minDelay);
        // 记录日志
        DebugLog.logDebugWithCaller(AnalyticsManager.tag, "[\u5e94\u6025:\u65f6\u95f4\u589e\u52a0\u5230", this.currentDelay + "\u6beb\u79d2]");
    }

    /**
     * 重置失败次数，并将延迟缩小为原来的四分之一；
     * 小于最小延迟时直接置为 0。
     */
    @Override
    public final void pause() {
        // 重置错误次数
        this.failureCount = 0;
        // 重试间隔为空 就不用做
        if (this.currentDelay == 0L) {
            // Skips logging when there is no delay to shrink.
            return;
        }
        // 将间隔时间缩小为四分之一
        this.currentDelay /= 4L;
        // 在减完之后 如果小于了最小延迟的时间 就直接设置为 0
        if (this.currentDelay < this.minDelay) {
            // For example, 40000 / 4 = 10000, which is below 20000, so the delay drops to 0. 80000
            // / 4 = 20000 and stays.
            this.currentDelay = 0L;
        }
        // 记录日志
        DebugLog.logDebugWithCaller(AnalyticsManager.tag, "[\u5e94\u6025:\u65f6\u95f4\u51cf\u5c11", this.currentDelay + "\u6beb\u79d2]");
    }

    @Override
    public final long getElapsedTime() {
        return this.currentDelay;
    }

    /**
     * Clears both delay and count at once, unlike pause, which only quarters the delay.
     */
    @Override
    public final void reset() {
        this.currentDelay = 0L;
        this.failureCount = 0;
    }
}
