package com.module.horoscope.main.palmscan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.amazon.utils.NetworkTable;

/**
 * Connectivity changes while the palm scan page is open: going offline shows the no-network
 * dialog once, coming back online closes it.
 */
final class NetworkChangeReceiver extends BroadcastReceiver {
    private PalmScanDelegate delegate;

    NetworkChangeReceiver(PalmScanDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        boolean showing = delegate.dialog != null && delegate.dialog.isShowing();
        if (NetworkTable.isNetworkConnected(context)) {
            if (showing) {
                delegate.dialog.dismiss();
            }
        } else if (!showing) {
            PalmScanDelegate.showConfirmDialog(delegate);
        }
    }
}
