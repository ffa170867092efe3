/*
 * A Kotlin lambda of arity zero (hence super(0)). When invoked through get, it asks
 * RunTimePermissionUtils to request the permissions listed by the owner's activity, then returns
 * Unit.
 */
package unnamed;

import com.amazon.utils.permission.RunTimePermissionUtils;

final class PermissionRequestLambda extends kotlin.jvm.internal.Lambda implements Supplier {
    private PermissionOwner owner;

    @Override
    public final Object get() {
        RunTimePermissionUtils.requestPermissions(this.owner.activity.getPermissions());
        return kotlin.Unit.INSTANCE;
    }

    PermissionRequestLambda(PermissionOwner owner) {
        super(0);
        this.owner = owner;
    }
}
