/*
 * Measures running time across pause and resume cycles, and reports it in the unit given at
 * construction. resume records a base timestamp. currentElapsedMs adds the wall-clock time since
 * that base to the milliseconds saved at the last pause. pause folds the running span into that
 * saved total. getElapsed converts the total through elapsedIn and truncates it to a long. The
 * static toast helper does not touch timer state.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

import java.util.concurrent.TimeUnit;

/**
 * 计时器
 * <p>核心功能：</p>
 * <ul>
 *   <li>记录运行时间</li>
 *   <li>提供暂停/恢复能力</li>
 *   <li>处理状态切换时的时间累计问题</li>
 * </ul>
 */
public final class ElapsedTimer {

    private TimeUnit timeUnit;   // 时间单位（毫秒/秒/分钟等）
    private long baseTime;             // 最后一次恢复时的时间戳（毫秒）
    private long accumulatedMs;        // 暂停时累计的毫秒数
    private boolean running = false;    // 运行状态标志

    /** 构造函数（指定结果的时间单位） */
    public ElapsedTimer(TimeUnit timeUnit) {
        this.timeUnit = timeUnit;
        accumulatedMs = 0;
    }

    /**
     * 获取累计运行时间
     * <p>计算逻辑：</p>
     * <pre>
     * 若处于运行状态：
     *   返回 = 之前累计时间 + (当前时间 - 重启时间)
     * 若处于暂停状态：
     *   返回 = 暂停时的累计时间
     * </pre>
     */
    private long currentElapsedMs() {
        // 返回的是相对计算的毫秒数结果

        if (running) {
            // This is wall-clock time, so the startTime passed to resume must come from
            // System.currentTimeMillis too.
            long currentTime = System.currentTimeMillis();
            // 当前时刻与基准时间 差毫秒数，+ 历史累计毫秒数
            return currentTime - baseTime + accumulatedMs;
        } else {
            return accumulatedMs;
        }
    }

    /**
     * 根据需求时间刻度，转换相对结果
     * @param pastTimeUnit  目标时间刻度，不支持的刻度按毫秒返回
     * @return  返回float-转换后的相对结果
     */
    private float elapsedIn(TimeUnit pastTimeUnit) {
        // 当前时间刻度
        float elapsed = currentElapsedMs();
        // Units not matched below, such as MICROSECONDS or NANOSECONDS, keep this millisecond
        // value.
        float elapsedDays = elapsed;
        try {
            if (pastTimeUnit == TimeUnit.MILLISECONDS) {
                elapsedDays = elapsed;
            } else if (pastTimeUnit == TimeUnit.SECONDS) {
                elapsed = elapsed / 1000;
                elapsedDays = elapsed;
            } else if (pastTimeUnit == TimeUnit.MINUTES) {
                elapsed = elapsed / 1000;
                elapsedDays = elapsed / 60;
            } else if (pastTimeUnit == TimeUnit.HOURS) {
                // Example: 5,400,000 ms becomes 5,400 s, then 90 min, then 1.5 h. getElapsed then
                // returns 1.
                elapsed = elapsed / 1000;
                elapsed = elapsed / 60;
                elapsedDays = elapsed / 60;
            } else if (pastTimeUnit == TimeUnit.DAYS) {
                elapsed = elapsed / 1000;
                elapsed = elapsed / 60;
                elapsed = elapsed / 60;
                elapsedDays = elapsed / 24;
            }
        } catch (Exception e){
            e.printStackTrace();
            return 0;
        }

        return elapsedDays;
    }

    /** 获取累计运行时间（使用 自定义的 时间刻度 的转换时间） */
    public long getElapsed() {
        return (long) elapsedIn(timeUnit);
    }

    /** 以给定时间戳（毫秒）恢复计时 */
    public void resume(long startTime) {
        // The saved total is kept, not reset. Call pause before resume: calling resume while
        // running moves the base, and the span since the old base is not counted.
        baseTime = startTime;
        running = true;
    }

    /** 暂停计时（显式保存当前累计时间） */
    public void pause() {
        // Calling pause while already paused keeps the same total, because currentElapsedMs just
        // returns accumulatedMs.
        accumulatedMs = currentElapsedMs();  // 保存当前累计时间
        running = false;
    }

    /** 检查是否处于运行状态 */
    public boolean isRunning() {
        return running;
    }

    /** 检查是否已停止（暂停状态） */
    public boolean isStopped() {
        return !running;
    }

    @SuppressLint("ShowToast")
    public static void showToast(Context context, int resId) {
        // 创建并显示 Toast
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
