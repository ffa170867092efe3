/*
 * Exposes one shared EmptyMarker instance as the interface's INSTANCE constant.
 */
package unnamed;

public interface DefaultProviderHolder {
    DefaultProviderHolder INSTANCE = new EmptyMarker();
}
