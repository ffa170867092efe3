package unnamed;

import java.util.Date;

/**
 * Receives the values of a PropertyCache, each only where its key is not set yet.
 */
public interface FieldSink {
    void putStringIfAbsent(String key, String value);

    void putNumberIfAbsent(String key, Number value);

    void putBooleanIfAbsent(String key, Boolean value);

    void putDateIfAbsent(String key, Date value);
}
