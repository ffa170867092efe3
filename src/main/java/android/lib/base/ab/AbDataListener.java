package android.lib.base.ab;

/**
 * Told for each A-B server id whose stored data was replaced or cleared.
 */
public interface AbDataListener {

    void onDataChanged(int serverId);
}
