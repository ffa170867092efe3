package unnamed;

/**
 * A-B config listener of SubscriptionManager (registered in init): when new configs arrive, the
 * subscription config (A-B 1038) is read again, which stores its user trace id.
 */
final class BillingCallback implements android.lib.base.ab.AbUpdateCallback {

    private SubscriptionManager manager;

    BillingCallback(SubscriptionManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAbUpdated() {
        manager.getAbConfig();
    }
}
