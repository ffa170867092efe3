/*
 * Shared no-op encoder that writes nothing, returns false from encode and has an empty id.
 */
package unnamed;

import java.io.OutputStream;

public final class EmptyEncoder<T> implements DataEncoder<T> {
    private static final EmptyEncoder<?> EMPTY = new EmptyEncoder<>();

    public static <T> DataEncoder<T> empty() {
        // The cast works for any T because encode never looks at its argument.
        return (DataEncoder<T>) EMPTY;
    }

    @Override
    public final boolean encode(T t, OutputStream outputStream) {
        return false;
    }

    @Override
    public final String getId() {
        return "";
    }
}
