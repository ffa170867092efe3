/*
 * Runnable that tells the owner's listener that work is starting, then has the owner query
 * purchases.
 */
package unnamed;

final class ShutdownTask implements Runnable {

    private BillingManager owner;

    ShutdownTask(BillingManager billingManager) {
        owner = billingManager;
    }

    @Override
    public final void run() {
        owner.listener.onStart();
        owner.queryPurchases();
    }
}
