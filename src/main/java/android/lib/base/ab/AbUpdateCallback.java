package android.lib.base.ab;

/**
 * Told when a config-list reply from the A-B server has been applied, so holders of A-B beans can
 * read them again.
 */
public interface AbUpdateCallback {

    void onAbUpdated();
}
