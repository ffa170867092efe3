/*
 * Watches connectivity broadcasts and sets the upload manager's enabled flag to match. When the
 * network returns, it calls onTimeExtended and then triggerSend. When the network drops, it
 * cancels the realtime, common and lazy tasks.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.amazon.utils.DebugLog;
import com.amazon.utils.NetworkTable;

final class ConnectivityReceiver extends BroadcastReceiver {

    private UploadManager manager;

    ConnectivityReceiver(UploadManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Null intents and other actions are ignored.
        if (intent == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        // enabled is set before the manager is called, so send logic run from here sees the new
        // state.
        if (NetworkTable.isNetworkConnected(context)) {
            manager.enabled = true;
            DebugLog.logDebugWithCaller(AnalyticsManager.tag, "[管理器:网络恢复]");
            manager.onTimeExtended();
            manager.triggerSend();
        } else {
            manager.enabled = false;
            DebugLog.logDebugWithCaller(AnalyticsManager.tag, "[管理器:网络断开]");
            // A task is cancelled only if it exists.
            if (manager.realtimeTask != null) {
                manager.realtimeTask.cancel();
            }
            if (manager.commonTask != null) {
                manager.commonTask.cancel();
            }
            if (manager.lazyTask != null) {
                manager.lazyTask.cancel();
            }
        }
    }
}
