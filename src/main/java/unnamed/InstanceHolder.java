/*
 * Holds one SubscriptionManager, created when this holder class is initialized.
 */
package unnamed;

/**
 * 单例持有者
 */
final class InstanceHolder {
    static final SubscriptionManager INSTANCE = new SubscriptionManager((byte) 0);
}
