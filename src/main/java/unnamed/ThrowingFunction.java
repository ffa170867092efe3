package unnamed;

/**
 * Turns an HTTP response into a value; may throw when the response does not hold one.
 */
public interface ThrowingFunction<T> {
    T apply(HttpResponse response) throws Throwable;
}
