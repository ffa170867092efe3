package unnamed;

/**
 * What a camera page does with the permission answer of its Holder: explain first (the supplier
 * asks the system when run), or go on with the result.
 */
public interface Releasable {
    void showPermissionRationale(Supplier<kotlin.Unit> request);

    void onPermissionResult(boolean granted);
}
