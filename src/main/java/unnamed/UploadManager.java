/*
 * Routes analytics events into three upload tiers, realtime, common and lazy, and schedules
 * batched sends on a single worker thread. dispatch asks a RequestTransformer for each event's
 * LoadMode, drops events the filter rejects, and hands the event's JSON to the handler;
 * sendWithMode stores JSON in the matching task and calls triggerSend. processQueue picks one
 * ready task by priority, cancels the other two, marks it running and posts a delayed message 9
 * carrying its hashCode. handleMessage then matches that hash, peeks a batch from the task's store
 * and dispatches it. Most collaborators are created lazily and cached in fields.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.amazon.utils.DebugLog;

import java.util.List;

import org.json.JSONObject;

public class UploadManager {
    private static UploadManager instance;
    boolean enabled;
    private Filter filter;
    private TaskQueue store;
    private RequestTransformer scheduler;
    private ZodiacHandler handler;
    CommonTask commonTask;
    private ElapsedClock delayProvider;
    RealtimeTask realtimeTask;
    LazyUploadTask lazyTask;
    private boolean isMainProcess;
    private long lastNetworkTime;
    private BroadcastReceiver connectivityReceiver;
    private Context context;

    /**
     * Reached only through getInstance(Context); the constructor decides isMainProcess and
     * registers for connectivity changes.
     */
    private UploadManager(Context context) {
        this.isMainProcess = false;
        this.lastNetworkTime = 0L;
        this.connectivityReceiver = new ConnectivityReceiver(this);
        this.context = context.getApplicationContext();
        String process = AnalyticsManager.getInstance().getConfigStore().getTimer().getValue();
        Context appContext = this.context;
        String currentProcessName = com.amazon.utils.Response.getProcessName(appContext.getApplicationContext());
        boolean equals = appContext.getPackageName().equals(currentProcessName);
        // With no configured name, this process counts as main when its name equals the package
        // name, that is, the default process.
        if (TextUtils.isEmpty(process)) {
            this.isMainProcess = equals;
        } else {
            // A configured name must be a suffix such as ":up"; for package p the target process
            // is then "p:up", and only that process gets isMainProcess true.
            if (!process.startsWith(":")) {
                // Throwing here makes getInstance(Context) throw, so the singleton is never
                // created with a malformed name.
                throw new UnsupportedOperationException("json配置文件中up_db_data_process进程名" + process + "要以:开头");
            }
            // The configured name already starts with ':'
            String str = this.context.getPackageName() + process;
            if (!TextUtils.isEmpty(str) && str.equals(com.amazon.utils.Response.getProcessName(this.context.getApplicationContext()))) {
                this.isMainProcess = true;
            }
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        this.context.registerReceiver(this.connectivityReceiver, intentFilter);
    }

    public final ZodiacHandler getHandler() {
        // Starts the worker thread only on the first call; every message posted through this
        // handler is then handled on that one looper thread, one at a time.
        if (this.handler == null) {
            HandlerThread handlerThread = new HandlerThread("yudata.worker", 1);
            handlerThread.start();
            this.handler = new ZodiacHandler(this, handlerThread.getLooper());
        }
        return this.handler;
    }


    public final void dispatch(AnalyticsEvent analyticsEvent) {
        // The transformer is resolved once: configuration first, then DefaultPriorityStrategy if
        // configuration yields null, and it stays cached for later events.
        if (this.scheduler == null) {
            this.scheduler = AnalyticsManager.getInstance().getConfigStore().getRequestTransformer();
        }
        if (this.scheduler == null) {
            this.scheduler = new DefaultPriorityStrategy();
        }
        LoadMode transform = scheduler.transform(analyticsEvent);
        if (transform == LoadMode.now) {
            sendNow(analyticsEvent);
        } else if (transform == LoadMode.common) {
            sendCommon(analyticsEvent);
        } else if (transform == LoadMode.lazy) {
            sendLazy(analyticsEvent);
        } else {
            sendCommon(analyticsEvent);
        }
    }

    final void processQueue() {
        DebugLog.logDebugWithCaller(AnalyticsManager.tag, "");
        // Nothing is scheduled while enabled is false; the log marks this as a network error.
        if (!this.enabled) {
            DebugLog.logDebugWithCaller(AnalyticsManager.tag, "auto：[管理器:网络错误，取消]");
            return;
        }
        RealtimeTask realtimeTask = getRealtimeTask();
        BaseTask backgroundTask = realtimeTask;
        // If any tier has cancelled set, all scheduling is skipped and logged as busy;
        // handleMessage sets cancelled on a tier just before dispatching its batch.
        if (!backgroundTask.cancelled) {
            CommonTask commonTask = getCommonTask();
            if (!commonTask.cancelled) {
                LazyUploadTask lazy = getLazyTask();
                if (!lazy.cancelled) {
                    // A running realtime task means a send is already queued, so this returns even
                    // if common or lazy data is also ready.
                    if (backgroundTask.running) {
                        DebugLog.logDebugWithCaller(AnalyticsManager.tag, "auto：[管理器:实时任务准备中，忽略]");
                        return;
                    }
                    // Tiers are tried in the order realtime, common, lazy; a negative wait time is
                    // treated as not ready, so the first non-negative one wins and the other two
                    // get cancel().
                    long waitTime = realtimeTask.getWaitTime();
                    if (waitTime >= 0) {
                        DebugLog.logDebugWithCaller(AnalyticsManager.tag, "auto：[管理器:实时事件可发送]");
                        commonTask.cancel();
                        lazy.cancel();
                        realtimeTask.running = true;
                    } else {
                        waitTime = commonTask.getWaitTime();
                        if (waitTime >= 0) {
                            DebugLog.logDebugWithCaller(AnalyticsManager.tag, "auto：[管理器:普通事件可发送]");
                            if (commonTask.running) {
                                DebugLog.logDebugWithCaller(AnalyticsManager.tag, "auto：[管理器:普通任务准备中，忽略]");
                                return;
                            }
                            lazy.cancel();
                            realtimeTask.cancel();
                            commonTask.running = true;
                            backgroundTask = commonTask;
                        } else {
                            waitTime = lazy.getWaitTime();
                            if (waitTime >= 0) {
                                DebugLog.logDebugWithCaller(AnalyticsManager.tag, "auto：[管理器:惰性事件可发送]");
                                if (lazy.running) {
                                    DebugLog.logDebugWithCaller(AnalyticsManager.tag, "auto：[管理器:惰性任务准备中，忽略]");
                                    return;
                                }
                                commonTask.cancel();
                                realtimeTask.cancel();
                                lazy.running = true;
                                backgroundTask = lazy;
                            }
                        }
                    }
                    if (waitTime >= 0) {
                        // Example: a 2000 ms wait plus 500 ms from the elapsed clock gives 2500
                        // ms; a sum below zero is clamped to 0 and posted with no delay. Without a
                        // clock only the wait time counts.
                        long delay = waitTime + (getDelayProvider() != null ? getDelayProvider().getElapsedTime() : 0L);
                        ZodiacHandler handler = getHandler();
                        int hashCode = backgroundTask.hashCode();
                        // Dropping any pending message 9 first leaves only the latest choice
                        // queued, so an earlier tier's scheduled send is discarded.
                        handler.removeMessages(9);
                        long max = Math.max(0L, delay);
                        // arg1 carries the chosen task's hash so handleMessage can match it
                        Message obtain = Message.obtain();
                        obtain.what = 9;
                        obtain.arg1 = hashCode;
                        handler.sendMessageDelayed(obtain, max);
                        return;
                    }
                    DebugLog.logDebugWithCaller(AnalyticsManager.tag, "auto：[管理器:全部无数据，忽略]");
                    return;
                }
            }
        }
        DebugLog.logDebugWithCaller(AnalyticsManager.tag, "auto：[管理器:任务繁忙，忽略]");
    }

    /**
     * Checks realtime, then lazy, then common against the posted hash; a tier sends only if it is
     * running and not cancelled, and the method returns as soon as one does.
     */
    final void handleMessage(int hashCode) {
        DebugLog.logDebugWithCaller(AnalyticsManager.tag, "[管理器:onNext]");
        boolean handled = false;
        StatsSource stats;
        TaskQueue taskQueue;
        int launchCount;
        List peek;
        if (getRealtimeTask().hashCode() == hashCode) {
            RealtimeTask realTimeTask = getRealtimeTask();
            DebugLog.logDebugWithCaller(AnalyticsManager.tag, "[实时任务:task]");
            if (!realTimeTask.running) {
                DebugLog.logDebugWithCaller(AnalyticsManager.tag, "[实时任务:未就绪]");
            } else if (!realTimeTask.cancelled) {
                stats = realTimeTask.getStats();
                taskQueue = realTimeTask.getStore();
                launchCount = stats.getLaunchCount();
                // Up to launchCount realtime events are taken and topped up with common ones: with
                // launchCount 50 and 30 realtime events, 20 common events are added for a batch of
                // 50.
                peek = taskQueue.peek(LoadMode.now, launchCount);
                if (peek.size() == 0) {
                    // An empty realtime batch clears running and falls through to the later checks
                    // and, failing those, to triggerSend.
                    realTimeTask.running = false;
                } else {
                    if (peek.size() < launchCount) {
                        List peek2 = taskQueue.peek(LoadMode.common, launchCount - peek.size());
                        peek.addAll(peek2);
                        DebugLog.logDebugWithCaller(AnalyticsManager.tag, "[实时任务:添加", peek2.size() + "条普通事件]");
                    }
                    DebugLog.logDebugWithCaller(AnalyticsManager.tag, "[实时任务:总发送", peek.size() + "条]");
                    // cancelled is set before dispatching, so processQueue reports busy for as
                    // long as this flag stays set.
                    realTimeTask.cancelled = true;
                    realTimeTask.dispatchResults(peek);
                    handled = true;
                }
            } else {
                DebugLog.logDebugWithCaller(AnalyticsManager.tag, "[实时任务:重复启动，忽略]");
            }
            if (handled) {
                return;
            }
        }
        if (getLazyTask().hashCode() == hashCode) {
            LazyUploadTask lazy = getLazyTask();
            if (!lazy.running) {
                DebugLog.logDebugWithCaller(AnalyticsManager.tag, "[惰性任务:未就绪]");
            } else if (!lazy.cancelled) {
                stats = lazy.getStats();
                taskQueue = lazy.getStore();
                launchCount = stats.getLaunchCount();
                DebugLog.logDebugWithCaller(AnalyticsManager.tag, "");
                // The lazy tier tops up with common events like the realtime tier, but it
                // dispatches even an empty batch and does not set cancelled.
                peek = taskQueue.peek(LoadMode.lazy, launchCount);
                if (peek.size() < launchCount) {
                    peek.addAll(taskQueue.peek(LoadMode.common, launchCount - peek.size()));
                }
                DebugLog.logDebugWithCaller(AnalyticsManager.tag, "发送：惰性数据");
                lazy.dispatchResults(peek);
                handled = true;
            } else {
                DebugLog.logDebugWithCaller(AnalyticsManager.tag, "[惰性任务:重复启动，忽略]");
            }
            if (handled) {
                return;
            }
        }
        if (getCommonTask().hashCode() == hashCode) {
            CommonTask commonTask = getCommonTask();
            DebugLog.logDebugWithCaller(AnalyticsManager.tag, "[普通任务:task]");
            if (!commonTask.running) {
                DebugLog.logDebugWithCaller(AnalyticsManager.tag, "[普通任务:未就绪]");
            } else if (!commonTask.cancelled) {
                stats = commonTask.getStats();
                taskQueue = commonTask.getStore();
                launchCount = stats.getLaunchCount();
                // The common tier fills from common events first and tops up with realtime ones,
                // the reverse of the realtime tier.
                peek = taskQueue.peek(LoadMode.common, launchCount);
                if (peek.size() == 0) {
                    DebugLog.logDebugWithCaller(AnalyticsManager.tag, "[普通任务:无数据，发送取消]");
                    commonTask.running = false;
                } else {
                    if (peek.size() < launchCount) {
                        List peek3 = taskQueue.peek(LoadMode.now, launchCount - peek.size());
                        peek.addAll(peek3);
                        DebugLog.logDebugWithCaller(AnalyticsManager.tag, "[普通任务:添加", peek3.size() + "条实时事件]");
                    }
                    DebugLog.logDebugWithCaller(AnalyticsManager.tag, "[普通任务:总发送", peek.size() + "条]");
                    commonTask.cancelled = true;
                    commonTask.dispatchResults(peek);
                    handled = true;
                }
            } else {
                DebugLog.logDebugWithCaller(AnalyticsManager.tag, "[普通任务:重复启动，忽略]");
            }
            if (handled) {
                return;
            }
        }
        // Reached when no tier sent a batch, whether the hash matched none or the matched tier was
        // not ready; triggerSend then posts a reset through the handler.
        triggerSend();
    }

    private LazyUploadTask getLazyTask() {
        if (this.lazyTask == null) {
            this.lazyTask = new LazyUploadTask(this.context, this);
        }
        return this.lazyTask;
    }

    public static UploadManager getInstance() {
        // Returns null until getInstance(Context) has created the instance.
        return instance;
    }

    public static UploadManager getInstance(Context context) {
        // Created once under the class lock; the context passed to later calls is ignored.
        if (instance == null) {
            synchronized (UploadManager.class) {
                if (instance == null) {
                    instance = new UploadManager(context);
                }
            }
        }
        return instance;
    }

    private boolean shouldSend(AnalyticsEvent analyticsEvent) {
        // A null event is dropped; when configuration supplies no filter, every non-null event
        // passes.
        if (analyticsEvent == null) {
            return false;
        }
        if (this.filter == null) {
            getFilter();
        }
        return this.filter == null || this.filter.accept(analyticsEvent);
    }

    private RealtimeTask getRealtimeTask() {
        if (this.realtimeTask == null) {
            this.realtimeTask = new RealtimeTask(this.context, this);
        }
        return this.realtimeTask;
    }

    private ElapsedClock getDelayProvider() {
        if (this.delayProvider == null) {
            // May stay null when configuration has no clock, so callers null-check on every use
            // and the fetch is retried on each call.
            this.delayProvider = AnalyticsManager.getInstance().getConfigStore().getElapsedClock();
        }
        return this.delayProvider;
    }

    private CommonTask getCommonTask() {
        if (this.commonTask == null) {
            this.commonTask = new CommonTask(this.context, this);
        }
        return this.commonTask;
    }

    private Filter getFilter() {
        if (this.filter == null) {
            this.filter = AnalyticsManager.getInstance().getConfigStore().getFilter();
        }
        return this.filter;
    }

    final void onNetworkChanged() {
        // Pauses the optional elapsed clock; onUrgentTimeAdded resumes it and onTimeExtended
        // resets it, each skipping the call when no clock is configured.
        if (getDelayProvider() != null) {
            getDelayProvider().pause();
        }
    }

    final void sendWithMode(LoadMode loadMode, JSONObject jSONObject) {
        // Null JSON is ignored; now goes to the realtime tier, lazy to the lazy tier, and any
        // other mode, including null, to the common tier.
        if (jSONObject == null) {
            return;
        }
        if (loadMode == LoadMode.now) {
            getRealtimeTask().saveData(jSONObject);
        } else if (loadMode == LoadMode.lazy) {
            getLazyTask().saveData(jSONObject);
        } else {
            getCommonTask().saveData(jSONObject);
        }
        triggerSend();
    }

    final void onNetworkTaskDone(boolean z) {
        DebugLog.logDebugWithCaller(AnalyticsManager.tag, "[管理器:网络任务完成]");
        // Only a successful task updates lastNetworkTime, in wall-clock milliseconds; triggerSend
        // runs either way.
        if (z) {
            this.lastNetworkTime = System.currentTimeMillis();
        }
        triggerSend();
    }

    public final void triggerSend() {
        DebugLog.logDebugWithCaller(AnalyticsManager.tag, "");
        getHandler().sendReset();
    }

    public final void sendLazy(AnalyticsEvent analyticsEvent) {
        if (shouldSend(analyticsEvent)) {
            getHandler().sendLazy(analyticsEvent.toJson());
        }
    }

    public final void sendCommon(AnalyticsEvent analyticsEvent) {
        if (shouldSend(analyticsEvent)) {
            getHandler().sendCommon(analyticsEvent.toJson());
        }
    }

    public final TaskQueue getStore() {
        if (this.store == null) {
            // Created on first use with the isMainProcess value decided in the constructor.
            this.store = TaskQueue.getInstance(this.context, this.isMainProcess);
        }
        return this.store;
    }

    public final void sendNow(AnalyticsEvent analyticsEvent) {
        if (shouldSend(analyticsEvent)) {
            getHandler().sendNow(analyticsEvent.toJson());
        }
    }

    final void onUrgentTimeAdded() {
        DebugLog.logDebugWithCaller(AnalyticsManager.tag, "[管理器:应急时间增加]");
        if (getDelayProvider() != null) {
            getDelayProvider().resume();
        }
    }

    final void onTimeExtended() {
        if (getDelayProvider() != null) {
            getDelayProvider().reset();
        }
    }
}
