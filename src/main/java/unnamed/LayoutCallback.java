package unnamed;

/**
 * The camera layout a Holder asks permissions for; the layouts' implementations add nothing.
 */
public interface LayoutCallback {
}
