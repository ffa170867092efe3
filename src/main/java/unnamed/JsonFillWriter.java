package unnamed;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes cache entries into a {@link JSONObject}, skipping keys that are already present
 */
final class JsonFillWriter implements FieldSink {
    private StatsReporter owner;
    private JSONObject json;

    JsonFillWriter(StatsReporter owner, JSONObject json) {
        this.owner = owner;
        this.json = json;
    }

    /**
     * Put a Boolean if the key is not set yet
     *
     * @param key   The key to be set
     *
     * @param value The value to map to the key
     */
    @Override
    public final void putBooleanIfAbsent(String key, Boolean value) {
        // Keys already in the JSON keep their values; a value is added only under a new key. A
        // JSONException, e.g. for a null key, is printed and leaves the key unset.
        try {
            if (!json.has(key)) {
                json.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Put a Number if the key is not set yet
     *
     * @param key   The key to be set
     *
     * @param value The value to map to the key
     */
    @Override
    public final void putNumberIfAbsent(String key, Number value) {
        // A NaN or infinite number makes put throw, so such a value is skipped.
        try {
            if (!json.has(key)) {
                json.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Put a String if the key is not set yet
     *
     * @param key   The key to be set
     *
     * @param value The value to map to the key
     */
    @Override
    public final void putStringIfAbsent(String key, String value) {
        try {
            if (!json.has(key)) {
                json.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Put a Date if the key is not set yet
     *
     * @param key   The key to be set
     *
     * @param value The value to map to the key
     */
    @Override
    public final void putDateIfAbsent(String key, Date value) {
        try {
            if (!json.has(key)) {
                json.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
