/*
 * Cache contract storing UNbRqZc resources by WsYJpzr key, with clearing, trimming and a listener.
 */
package unnamed;

public interface ResourceCache {
    UNbRqZc<?> get(WsYJpzr key);

    UNbRqZc<?> put(WsYJpzr key, UNbRqZc<?> engineResource);

    void clear();

    void trimMemory(int level);

    void setListener(hVIZUMj listener);
}
