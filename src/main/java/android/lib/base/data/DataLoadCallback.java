/*
 * Single-method callback signalling that a load has finished.
 */
package android.lib.base.data;

public interface DataLoadCallback {

    void onLoaded();
}
