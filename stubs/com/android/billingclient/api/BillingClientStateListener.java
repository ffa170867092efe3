// Stand-in for the Google Play billing service (billing library 1.x API, com.android.billingclient.api):
// connection state callback of BillingClient.startConnection.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(int responseCode);

    void onBillingServiceDisconnected();
}
