/*
 * A zero-argument Kotlin lambda whose get calls QXOrxxQ on the held QouWnFz and then returns Unit.
 */
package unnamed;

final class PermissionAction extends kotlin.jvm.internal.Lambda implements Supplier {

    private com.amazon.utils.permission.QouWnFz requester;

    @Override
    public final Object get() {
        this.requester.QXOrxxQ();
        return kotlin.Unit.INSTANCE;
    }

    PermissionAction(com.amazon.utils.permission.QouWnFz requester) {
        super(0);
        this.requester = requester;
    }
}
