/*
 * A JSON-serializable ImageFilter that reports a config id and supplies T instances.
 */
package android.lib.base.data;

public interface DataLoadProvider<T extends ImageFilter> extends ImageFilter {

    int getConfigId();

    T getData();
}
