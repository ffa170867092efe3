// Stand-in for the analytics library's campaign (install referrer) receiver that
// android.lib.channel.track.GaReferReceiver forwards the INSTALL_REFERRER intent to. It keeps the
// last referrer in its own preferences, which is what the campaign receiver does before its
// service reports it.
package com.analytics.campaign.tracking.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AnalyticsReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent.getStringExtra("referrer");
        if (referrer == null || referrer.isEmpty()) {
            return;
        }
        context.getApplicationContext().getSharedPreferences("analytics_campaign", Context.MODE_PRIVATE)
                .edit().putString("referrer", referrer).apply();
    }
}
