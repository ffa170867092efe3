// Stand-in for the Google Play billing service (billing library 1.x API, com.android.billingclient.api).
// No store is reachable here, so it answers as a store for a user who has paid for nothing:
// the connection succeeds, the user owns no purchases, a sku details query answers OK with no
// details (the store has no prices to give), and every purchase flow ends without a purchase
// (the user cancelled). Only a test's own call (setNextPurchaseResultForTest) may hand a purchase
// flow a purchase. Answers arrive on the main thread after the call returns, as the store's do.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    private static final int OK = 0;
    private static final int USER_CANCELED = 1;
    private static final int SERVICE_DISCONNECTED = -1;
    private static final int FEATURE_NOT_SUPPORTED = -2;

    /** FOR TESTS ONLY: the purchase that the next purchase flow ends with (null: the user cancels). */
    private static Purchase nextPurchaseForTest;

    private final PurchasesUpdatedListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * FOR TESTS ONLY. Makes the next purchase flow end with this purchase (response code 0), as
     * if the store had returned it. The user's purchases (queryPurchases) stay empty.
     */
    public static void setNextPurchaseResultForTest(Purchase purchase) {
        nextPurchaseForTest = purchase;
    }

    public void startConnection(final BillingClientStateListener stateListener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                stateListener.onBillingSetupFinished(OK);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void endConnection() {
        ready = false;
    }

    public int isFeatureSupported(String feature) {
        if (!ready) {
            return SERVICE_DISCONNECTED;
        }
        return "subscriptions".equals(feature) ? OK : FEATURE_NOT_SUPPORTED;
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(ready ? OK : SERVICE_DISCONNECTED, new ArrayList<Purchase>());
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener responseListener) {
        final int responseCode = ready ? OK : SERVICE_DISCONNECTED;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                responseListener.onSkuDetailsResponse(responseCode, new ArrayList<SkuDetails>());
            }
        });
    }

    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return SERVICE_DISCONNECTED;
        }
        final Purchase purchase = nextPurchaseForTest;
        nextPurchaseForTest = null;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (purchase == null) {
                    listener.onPurchasesUpdated(USER_CANCELED, null);
                } else {
                    listener.onPurchasesUpdated(OK, Collections.singletonList(purchase));
                }
            }
        });
        return OK;
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
