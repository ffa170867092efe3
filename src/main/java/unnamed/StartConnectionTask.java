package unnamed;

import com.android.billingclient.api.BillingClientStateListener;

/**
 * Connection listener of BillingManager.startConnection. Once the billing client is set up, the
 * manager is marked connected and the runnable waiting for the connection runs.
 */
final class StartConnectionTask implements BillingClientStateListener {

    private BillingManager manager;
    private Runnable executable;

    StartConnectionTask(BillingManager manager, Runnable executable) {
        this.manager = manager;
        this.executable = executable;
    }

    @Override
    public final void onBillingSetupFinished(int responseCode) {
        // The code is kept for SubscriptionManager.subscribe, which sends the user to the store page
        // while it is not 0.
        manager.responseCode = responseCode;
        if (responseCode == 0) {
            manager.connected = true;
            if (executable != null) {
                executable.run();
            }
        }
    }

    @Override
    public final void onBillingServiceDisconnected() {
        manager.connected = false;
    }
}
