/*
 * Zero-argument Kotlin lambda that passes true to onPermissionResult of the owner's current
 * Releasable, if there is one, and returns Unit.
 */
package unnamed;

final class CloseOnInvokeAction extends kotlin.jvm.internal.Lambda implements Supplier {

    private Holder owner;

    @Override
    public final Object get() {
        Releasable releasable = owner.getReleasable();
        if (releasable != null) {
            releasable.onPermissionResult(true);
        }

        return kotlin.Unit.INSTANCE;
    }

    CloseOnInvokeAction(Holder receiver) {
        super(0);
        this.owner = receiver;
    }
}
