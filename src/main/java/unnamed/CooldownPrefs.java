/*
 * Works out when a repeating task with an 8-hour period should first fire, from a last-run
 * timestamp kept in the default SharedPreferences. It then registers the task with
 * CooldownRegistry. initCooldown fills the inherited fields source, triggerAtMillis,
 * intervalMillis and tag before calling register. The stored timestamp is only read here, never
 * written.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public abstract class CooldownPrefs extends ScheduledTask {

    public CooldownPrefs(Context context) {
        super(context);
    }

    /**
     * 初始化冷却时间管理
     * @param logSource 任务来源标识
     * @param prefsKey 存储上次执行时间的SharedPreferences键名
     * @param cooldownTag 冷却动作的标识标签
     */
    public final void initCooldown(String logSource, String prefsKey, String cooldownTag) {
        // 获取默认偏好和任务注册实例
        SharedPreferences sysPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        CooldownRegistry prefs = CooldownRegistry.getInstance(context);

        // 设置基础参数
        source = logSource;  // 任务来源标识
        // 8 × 60 × 60 × 1000 = 28,800,000 ms.
        final long COOLDOWN_PERIOD = 8L * 60 * 60 * 1000;        // 设置8小时冷却周期
        final long currentTime = System.currentTimeMillis();    // 获取当前时间戳
        long lastExecution = sysPrefs.getLong(prefsKey, 0);     // 读取上次执行时间

        long nextAllowedExecution;                              // 下次允许执行的时间点

        // 首次执行逻辑
        if (lastExecution == 0) {
            nextAllowedExecution = currentTime + COOLDOWN_PERIOD;       // 首次执行延后8小时
            onFirstRun();
        }
        // 时间窗口校验
        else if (lastExecution + COOLDOWN_PERIOD >= currentTime) {      // 仍在冷却期内
            // Example: last = 1,000,000 and now = 2,000,000 gives 29,800,000 > now, so the trigger
            // is 29,800,000. If last + period equals now exactly, the trigger is now.
            nextAllowedExecution = lastExecution + COOLDOWN_PERIOD > currentTime
                    ? lastExecution + COOLDOWN_PERIOD
                    : currentTime;
        }
        // 超出时间窗口
        else {
            nextAllowedExecution = currentTime;       // 已过冷却期，立即可执行
        }

        // 配置初始化参数
        triggerAtMillis = nextAllowedExecution;     // 设置首次触发时间
        intervalMillis = COOLDOWN_PERIOD;           // 设置重复间隔周期
        tag = cooldownTag;                          // 设置动作标识标签

        // 注册任务
        prefs.register(this);
    }
}
