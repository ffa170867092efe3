package unnamed;

/**
 * Represents a supplier of results.
 *
 * @param <R> the type of results supplied by this supplier
 */
public interface Supplier<R> {

    /**
     * Gets a result.
     *
     * @return a result
     */
    R get();
}
