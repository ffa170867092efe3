package unnamed;

/**
 * 单例持有者
 */
final class InstanceHolder {
    /**
     * Built on first access to this holder class. JVM class initialization makes this lazy and
     * creates it only once across threads.
     */
    static final BillingManager2 INSTANCE = new BillingManager2((byte) 0);
}
