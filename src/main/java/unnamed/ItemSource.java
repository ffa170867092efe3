/*
 * Contract for a cancellable, cleanable source that loads a T by integer index.
 */
package unnamed;

public interface ItemSource<T> {
    void cancel();

    void cleanup();

    String getId();

    T load(int i) throws Exception;
}
