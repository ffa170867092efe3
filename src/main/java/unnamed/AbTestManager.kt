/*
 * Fetches AB test configurations through a loader, stores them by server id and gives callers
 * typed values. init must run first: it loads the config, builds the loader with the current
 * testMode flag, starts the clock and a scheduled task, and requests every configured id at once
 * after an app upgrade. requestConfigs fetches only when the network is connected, and
 * onDataChanged then notifies any provider registered under the changed id. getData reads the
 * first configure entry of an id and returns it directly when its class matches, or converts it
 * through JSON otherwise.
 */
package unnamed

import android.content.Context
import android.lib.base.data.DataLoadCallback
import android.lib.base.data.DataLoadProvider
import android.util.SparseArray

import android.lib.base.ab.AbDataListener
import android.lib.base.ab.AbUpdateCallback

import com.amazon.utils.NetworkTable
import com.amazon.utils.PackageUtils
import com.amazon.utils.DebugLog

object AbTestManager : AbDataListener {

    /**
     * Copied into the loader only inside init, so setTestMode must be called before init to have
     * any effect.
     */
    private var testMode: Boolean = false
    private var loader: AbTestLoader? = null
    /**
     * Created on the first registration and keyed by server id.
     */
    private var providers: SparseArray<DataLoadCallback>? = null
    /**
     * addCallback keeps entries unique, and getCallbacks returns this same list rather than a
     * copy.
     */
    private val actionCallbacks: ArrayList<AbUpdateCallback> = ArrayList()

    fun init(context: Context) {
        val applicationContext = context.applicationContext

        AbTestConfig.getInstance().loadConfig(context)

        loader = AbTestLoader(context, this)
        loader!!.testMode = testMode

        NtpClock.getInstance().init(applicationContext)

        val scheduler = TaskScheduler(context, context)
        scheduler.schedule("key_abtest_task", "key_udata_time", "scheduler_action_abtest")

        val loader = loader!!
        val currentVC = PackageUtils.getVersionCode(context, context.packageName)
        // On first run the default equals the current code, so no upgrade is detected; a stored 12
        // with a current 13 triggers requestAllConfigs.
        val lastVC = loader.storage.getInt("last_version_code", currentVC)
        loader.storage.putInt("last_version_code", currentVC)
        // After an app upgrade the AB data is requested right away
        if (currentVC > lastVC) {
            DebugLog.logWarn("ABTest", "升级用户立即请求一次AB数据==")
            requestAllConfigs()
        }
    }

    override fun onDataChanged(i: Int) {
        providers?.let {
            if (it.size() > 0) {
                // Only a provider stored under the changed id is notified, so the provider kept
                // under 1062 hears only about id 1062.
                if (it.get(i,null)!= null){
                    it.get(i)?.onLoaded()
                }
            }
        }
    }

    @JvmStatic
    fun <T> getData(serverId: Int, type: Class<T>): T? {
        val t = loadData(serverId, type)
        if (DebugLog.isEnabled()) {
            if (t != null) {
                DebugLog.logInfo("ABTest", "获取ab数据--->>：", t.toString(), "----serverId==$serverId")
            }
        }
        return t
    }

    @JvmStatic
    fun requestAllConfigs() {
        val serverIds = AbTestConfig.getInstance().serverIds
        requestConfigs(serverIds, true)
    }

    @JvmStatic
    fun registerProvider(provider: DataLoadCallback?) {
        if (provider == null) {
            return
        }
        if (providers == null) {
            providers = SparseArray()
        }
        try {
            // The provider is always kept under server id 1062
            providers?.put(1062, provider)
            val loader = this.loader
            if (loader != null) {
                // If values are already loaded, the new provider is told at once instead of
                // waiting for onDataChanged.
                if (loader.abValues.size() > 0) {
                    provider.onLoaded()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun addCallback(actionCallBack: AbUpdateCallback) {
        if (!actionCallbacks.contains(actionCallBack)) {
            actionCallbacks.add(actionCallBack)
        }
    }

    @JvmStatic
    fun setTestMode(testMode: Boolean) {
        this.testMode = testMode
    }

    @JvmStatic
    private fun requestConfigs(serverIds: IntArray, first: Boolean) {
        // Throws if init has not run, because loader is still null.
        val loader = this.loader!!
        if (NetworkTable.isNetworkConnected(loader.context)) {
            if (DebugLog.isEnabled()) {
                DebugLog.logInfo("ABTest", "这次有网络将请求AB数据,是否定时触发=$first")
            }
            // Test mode uses the test endpoint
            loader.requester.fetchServerIds(serverIds, if (loader.testMode) "https://config.example/ad/management/get_configures_list_test/v3" else "https://config.example/ad/management/get_configures_list/v3", first)
        } else {
            DebugLog.logInfo("ABTest", "没有网络不发起请求")
        }
    }

    @JvmStatic
    private fun <T> loadData(serverId: Int, type: Class<T>): T? {
        val loader = loader
        if (loader != null) {
            // Each missing step, whether no loader, no value, a null or empty configures list, a
            // null first entry or a failed conversion, yields null.
            val abVal = loader.abValues.get(serverId) ?: return null
            val infos = abVal.getConfigures() ?: return null
            if (infos.size > 0) {
                val ret = infos[0] ?: return null
                if (ret.javaClass == type) {
                    @Suppress("UNCHECKED_CAST")
                    return ret as T
                }

                try {
                    val json = ret.toJson()
                    // The requested type needs a no-arg constructor and must be a
                    // DataLoadProvider. The object from its getData fills itself from the JSON,
                    // and that object, not the provider, is returned.
                    val p = type.newInstance() as DataLoadProvider<*>
                    val d = p.getData()
                    d.fromJson(json)
                    @Suppress("UNCHECKED_CAST")
                    return d as T
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        }
        return null
    }

    @JvmStatic
    fun getCallbacks(): ArrayList<AbUpdateCallback> {
        return actionCallbacks
    }

    @JvmStatic
    fun requestConfig(serverId: Int) {
        // Passes false as the first flag, which requestAllConfigs sets to true.
        requestConfigs(intArrayOf(serverId), false)
    }
}
