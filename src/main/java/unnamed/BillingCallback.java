package unnamed;

/**
 * A-B config listener of BillingManager2 (registered in init): when new configs arrive, the
 * subscription config (A-B 1038) is read again, which stores its user trace id.
 */
final class BillingCallback implements android.lib.base.ab.AbUpdateCallback {

    private BillingManager2 manager;

    BillingCallback(BillingManager2 manager) {
        this.manager = manager;
    }

    @Override
    public final void onAbUpdated() {
        manager.getAbConfig();
    }
}
