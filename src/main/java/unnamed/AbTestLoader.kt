/*
 * Keeps the app's A-B config groups by server id. On construction it restores the groups cached in
 * the "ab_value" preferences, and after a request it applies the server reply. The requester
 * reports back through AbTestRequestListener, and onBooleanResult moves the reply text onto a
 * main-looper handler. Because of that, handleResponse, the cache writes and the listener's
 * onDataChanged calls run on the main thread. After a reply, each id put into or removed from
 * abValues is also written to storage and announced to the listener. Failures and empty results go
 * to the AbTestReporter with the codes it documents.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.SparseArray
import android.lib.base.ab.AbDataListener
import com.amazon.utils.PrefsStore
import com.amazon.utils.DebugLog
import android.lib.base.data.ConfigGroup
import org.json.JSONException
import org.json.JSONObject

class AbTestLoader(val context: Context, private var listener: AbDataListener?) : AbTestRequestListener, Handler.Callback {
    /**
     * Bound to the main looper with this class as its callback, so messages sent from
     * onBooleanResult arrive in handleMessage on the main thread.
     */
    private var handler: Handler = Handler(Looper.getMainLooper(), this)
    val storage: PrefsStore = PrefsStore(context, "ab_value")
    var abValues: SparseArray<ConfigGroup> = SparseArray<ConfigGroup>()
    var requester: AbTestRequester = AbTestRequester(context, this)
    private var reporter: AbTestReporter = AbTestReporter()
    var testMode: Boolean = false

    init {
        // Runs during construction, after listener is already set, so the listener hears
        // onDataChanged for each restored id.
        loadCachedAbTests()
    }

    /**
     * Restores only ids listed in AbTestConfig's serverIds. An absent or empty cached string is
     * skipped. Text that is not valid JSON is printed and skipped, which leaves that id out of
     * abValues.
     */
    private fun loadCachedAbTests() {
        val idCount = AbTestConfig.getInstance().serverIds.size
        for (i in 0 until idCount) {
            val id = AbTestConfig.getInstance().serverIds[i]
            val cacheValue = storage.getString("key_abtest_prefix$id", null)
            if (!TextUtils.isEmpty(cacheValue)) {
                try {
                    val value = JSONObject(cacheValue)
                    val item = ConfigGroup()
                    item.fromJson(value)
                    abValues.put(id, item)
                    notifyListener(id)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun notifyListener(id: Int) {
        if (listener != null) {
            listener!!.onDataChanged(id)
        }
    }

    /**
     * Stores the group's JSON (null after an empty reply) and its update time under per-id keys,
     * e.g. key_abtest_prefix7 and key_update_prefix7. A triggered request also stamps the shared
     * key_udata_time.
     */
    private fun saveAbTest(id: Int, data: String?, isTrigger: Boolean) {
        storage.putString("key_abtest_prefix$id", data)
        storage.putLong("key_update_prefix$id", System.currentTimeMillis())
        if (isTrigger) {
            storage.putLong("key_udata_time", System.currentTimeMillis())
        }
    }

    /**
     * Returns true in every case, so handleResponse's result depends only on the reply status and
     * parsing.
     */
    private fun handleAbList(response: JSONObject, testIds: IntArray?, isTrigger: Boolean): Boolean {
        val abList = response.optJSONArray("ab_list")
        if (abList == null) {
            // With no ab_list at all, nothing stored changes and only a failure with code "3" is
            // reported.
            onStringResult("", testIds, "3")
            return true
        }

        val len = abList.length()
        if (len == 0) {
            // An empty list clears each requested id: it is removed from abValues, announced, and
            // its cached value is saved as null. Then code "4" is reported.
            if (testIds != null) {
                for (i in testIds.indices) {
                    val testId = testIds[i]
                    abValues.remove(testId)
                    notifyListener(testId)
                    saveAbTest(testId, null, isTrigger)
                }
            }
            onStringResult("", testIds, "4")
            return true
        } else {
            val emptyServerBuilder = StringBuilder()
            val successServerBuilder = StringBuilder()
            val serverBuilder = StringBuilder()
            val userIdBuilder = StringBuilder()
            for (i in 0 until len) {
                val item = abList.optJSONObject(i)
                val testId = item.optInt("server_id")
                val configures = item.optJSONArray("configures")
                // An item counts as empty when configures is missing or has no elements, or when
                // its first element is absent or has no keys. Only the first configure is ever
                // read.
                if (configures == null || configures.length() == 0
                    || configures.optJSONObject(0) == null || configures.optJSONObject(0).length() == 0) {
                    if (emptyServerBuilder.toString().isNotEmpty()) {
                        emptyServerBuilder.append(",")
                    }
                    emptyServerBuilder.append(testId)
                } else {
                    if (successServerBuilder.toString().isNotEmpty()) {
                        successServerBuilder.append(",")
                    }
                    // Builds id:configure_id pairs. For example, server 7 with configure_id 301
                    // and user_trace_id 55, followed by server 9 with 302 and 56, gives
                    // "7:301,9:302", servers "7,9" and users "55,56". A missing configure_id or
                    // user_trace_id is written as -1.
                    successServerBuilder.append(testId.toString() + ":" + configures.optJSONObject(0).optInt("configure_id", -1))
                    if (serverBuilder.toString().isNotEmpty()) {
                        serverBuilder.append(",")
                    }
                    serverBuilder.append(testId)
                    if (userIdBuilder.toString().isNotEmpty()) {
                        userIdBuilder.append(",")
                    }
                    userIdBuilder.append(configures.optJSONObject(0).optInt("user_trace_id", -1))
                }
                // Every item is stored, announced and cached whether it counted as empty or not,
                // so an empty item replaces an older group for its id.
                val testData = ConfigGroup()
                testData.fromJson(item)
                abValues.put(testId, testData)
                notifyListener(testId)
                saveAbTest(testId, testData.toJson().toString(), isTrigger)
            }
            if (DebugLog.isEnabled()) {
                DebugLog.logDebug("ABTest", "emptyServerBuilder=$emptyServerBuilder")
                DebugLog.logDebug("ABTest", "successServerBuilder=$successServerBuilder")
                DebugLog.logDebug("ABTest", "successServerBuilder=$successServerBuilder")
            }
            if (successServerBuilder.toString().isNotEmpty()) {
                if (DebugLog.isEnabled()) {
                    DebugLog.logDebug("ABTest", "成功统计=$successServerBuilder")
                    DebugLog.logDebug("ABTest", "成功统计server=$serverBuilder")
                    DebugLog.logDebug("ABTest", "成功统计user=$userIdBuilder")
                }
                // One success report covers all ids that came with configures, tagged with the
                // reporter's source.
                reporter.reportSuccess("", reporter.source, serverBuilder.toString(), "", successServerBuilder.toString(), userIdBuilder.toString())
            }
            if (emptyServerBuilder.toString().isNotEmpty()) {
                if (DebugLog.isEnabled()) {
                    DebugLog.logDebug("ABTest", "失败统计=$emptyServerBuilder")
                }
                // Ids that came back without configures are reported together as a single failure
                // with code "5".
                reporter.reportFailure("", emptyServerBuilder.toString(), "5")
            }
            return true
        }
    }

    /**
     * Returns true only when the status is success and the reply parses. A null reply, a
     * non-success status (reported as code "2") or invalid JSON returns false.
     */
    private fun handleResponse(response: String?, testIds: IntArray?, isTrigger: Boolean): Boolean {
        if (response != null) {
            try {
                val jsonObject = JSONObject(response)
                val status = jsonObject.optString("status")
                if (TextUtils.equals("success", status)) {
                    // Unless the old clock version is in use, the server time unix_ms (0 when
                    // absent) is handed to the NTP clock.
                    if (!NtpClock.getInstance().useOldVersion()) {
                        val unixTs = jsonObject.optLong("unix_ms", 0)
                        NtpClock.getInstance().scheduleSync(unixTs)
                    }
                    val responseData = jsonObject.optString("response_data")
                    // response_data is read as text and parsed again. A value that is not JSON
                    // object text throws here, so nothing is applied and false is returned.
                    val responseJSON = JSONObject(responseData)
                    // ab_value, or -2 when absent, becomes the analytics log level before any
                    // group is applied.
                    val logLevel = responseJSON.optInt("ab_value", -2)
                    DebugLog.logDebug("ABTest", "ab_value:$logLevel")
                    AnalyticsManager.getInstance().setLogLevel(logLevel)
                    val handled = handleAbList(responseJSON, testIds, isTrigger)
                    // The reply is applied: the registered callbacks read their A-B beans again.
                    for (callback in ArrayList(AbTestManager.getCallbacks())) {
                        callback.onAbUpdated()
                    }
                    return handled
                } else {
                    onStringResult("", testIds, "2")
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }
        return false
    }

    /**
     * Joins the ids with commas for the failure report, e.g. [7, 9] gives "7,9", and null gives an
     * empty string. When DebugLog is enabled, the reason is also logged and shown in a toast
     * posted to the main thread.
     */
    override fun onStringResult(faileReason: String, testIds: IntArray?, faileReasonCode: String) {
        val builder = StringBuilder()
        if (testIds != null) {
            val len2 = testIds.size
            for (i in 0 until len2) {
                builder.append(testIds[i])
                if (i != len2 - 1) {
                    builder.append(",")
                }
            }
        }
        reporter.reportFailure(faileReason, builder.toString(), faileReasonCode)
        if (DebugLog.isEnabled()) {
            DebugLog.logError("ABTest", "请求AB数据失败，原因：", faileReason)
            handler.post(ToastErrorRunnable(this, faileReason))
        }
    }

    override fun onBooleanResult(data: String?, testIds: IntArray?, isTrigger: Boolean) {
        // Empty or null reply text is dropped without any report.
        if (!TextUtils.isEmpty(data)) {
            DebugLog.logInfo("ABTest", "onGetSuccess: ", data)
            // Message what 1 carries the text as obj, with the ids and the trigger flag in its
            // bundle. handleMessage unpacks them under the same keys.
            val msg = handler.obtainMessage(1, data)
            val bundle = Bundle()
            bundle.putIntArray("ab_testid", testIds)
            bundle.putBoolean("ab_trigger_flag", isTrigger)
            msg.data = bundle
            msg.sendToTarget()
        }
    }

    override fun handleMessage(msg: Message): Boolean {
        // Acts only on what 1; any other message is ignored.
        if (msg != null && msg.what == 1) {
            val json = msg.obj as String
            val abTestIds = msg.data.getIntArray("ab_testid")
            val isTrigger = msg.data.getBoolean("ab_trigger_flag")
            handleResponse(json, abTestIds, isTrigger)
        }
        return false
    }
}
