package unnamed;

import android.text.TextUtils;

import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * Cache of key-value pairs, kept in one map per value type
 */
public final class PropertyCache extends BaseCache {

    /**
     * String values by key
     */
    private ConcurrentHashMap<String, String> stringValues;

    /**
     * Number values by key
     */
    private ConcurrentHashMap<String, Number> numberValues;

    /**
     * Boolean values by key
     */
    private ConcurrentHashMap<String, Boolean> booleanValues;

    /**
     * Date values by key
     */
    private ConcurrentHashMap<String, Date> dateValues;

    /**
     * Default constructor
     */
    public PropertyCache() {
        stringValues = new ConcurrentHashMap<>();
        numberValues = new ConcurrentHashMap<>();
        booleanValues = new ConcurrentHashMap<>();
        dateValues = new ConcurrentHashMap<>();
    }

    /**
     * Set a value for the specified key, replacing a value of any other type.
     * A null value removes the key; values of other types are ignored.
     *
     * @param key   The key to be set
     *
     * @param value null / String / Number / Boolean / Date
     */
    public final void put(String key, Object value) {
        // A null or empty key is ignored for every value, including null. Values of a type other
        // than the four listed match no branch and leave the key as it was.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // A null value clears the key from all four maps, rather than stopping at the first hit as
        // removeAny does.
        if (value == null) {
            removeString(key); // Remove if there is
            removeBoolean(key);
            removeNumber(key);
            removeDate(key);
        } else if (value instanceof String) {
            putString(key, (String) value);
        } else if (value instanceof Number) {
            putNumber(key, (Number) value);
        } else if (value instanceof Boolean) {
            // Boolean and Date clear the key first, as putString and putNumber do, so an older
            // value of any type is dropped.
            Boolean v = (Boolean) value;
            removeAny(key);
            if (!TextUtils.isEmpty(key) && v != null) {
                booleanValues.put(key, v);
            }
        } else if (value instanceof Date) {
            Date v = (Date) value;
            removeAny(key);
            if (!TextUtils.isEmpty(key) && v != null) {
                dateValues.put(key, v);
            }
        }
    }

    /**
     * Remove the key from the Date map and return its value.
     *
     * @param key The key to be removed
     *
     * @return The removed Date, null if it does not exist
     */
    private Date removeDate(String key) {
        // Returns null both when the key is absent and when the key is empty.
        if (!TextUtils.isEmpty(key) && dateValues.containsKey(key)) {
            return dateValues.remove(key);
        }
        return null;
    }

    /**
     * Remove the key from the first of the 4 maps that holds it and return its value, or null if none does.
     *
     * @param key The key to be removed
     *
     * @return Removed object
     */
    private Object removeAny(String key) {
        // key on group String
        String strRemoved = removeString(key);
        // Stops at the first map that held the key. This is enough because every put clears the
        // key before storing, so at most one map holds it.
        if (strRemoved != null) {
            return strRemoved;
        }
        // key on group Boolean
        Boolean boolRemoved = removeBoolean(key);
        if (boolRemoved != null) {
            return boolRemoved;
        }
        // key on group Number
        Number numRemoved = removeNumber(key);
        if (numRemoved != null) {
            return numRemoved;
        }
        // key on group Date
        Date dateRemoved = removeDate(key);
        if (dateRemoved != null) {
            return dateRemoved;
        }

        return null; // all none
    }

    /**
     * Remove the key from the Boolean map and return its value.
     *
     * @param key The key to be removed
     *
     * @return The removed Boolean, null if it does not exist
     */
    private Boolean removeBoolean(String key) {
        if (!TextUtils.isEmpty(key) && booleanValues.containsKey(key)) {
            return booleanValues.remove(key);
        }
        return null;
    }

    /**
     * Remove the key from the Number map and return its value.
     *
     * @param key The key to be removed
     *
     * @return The removed Number, null if it does not exist
     */
    private Number removeNumber(String key) {
        if (!TextUtils.isEmpty(key) && numberValues.containsKey(key)) {
            return numberValues.remove(key);
        }
        return null;
    }

    /**
     * Remove the key from the String map and return its value.
     *
     * @param key The key to be removed
     *
     * @return The removed String, null if it does not exist
     */
    private String removeString(String key) {
        if (!TextUtils.isEmpty(key) && stringValues.containsKey(key)) {
            return stringValues.remove(key);
        }
        return null;
    }

    /**
     * Determine if a Number is set under the key
     *
     * @param key The key to be inspected
     *
     * @return Whether it is Number
     */
    public final boolean hasNumber(String key) {
        // A null key throws NullPointerException here and in every other lookup, since
        // ConcurrentHashMap rejects null keys.
        return numberValues.containsKey(key);
    }

    /**
     * Get an int value with a default value
     *
     * @param key          The key of the data
     *
     * @param defaultValue default value
     *
     * @return The value under the key if it is an Integer, otherwise the default value
     */
    public final int getInt(String key, int defaultValue) {
        Number value = getNumber(key);
        // Only an Integer counts. A Long, Short or Double gives the default, e.g. after
        // putNumber("n", 5L), getInt("n", -1) returns -1.
        if (value == null || !(value instanceof Integer)) {
            return defaultValue;
        }
        return ((Integer) value).intValue();
    }

    /**
     * Get a value of String type
     *
     * @param key The key of the data
     *
     * @return The value under the key, if not found, return null
     */
    public final String getString(String key) {
        return stringValues.get(key);
    }

    /**
     * Determines whether a Date is set under this key
     *
     * @param key The key to be inspected
     *
     * @return Whether key is set
     */
    public final boolean hasDate(String key) {
        return dateValues.containsKey(key);
    }

    /**
     * Set a Number under the key, replacing a value of any other type.
     *
     * @param key   The key to be set
     *
     * @param value The value to map to the key
     *
     * @return This cache
     */
    public final PropertyCache putNumber(String key, Number value) {
        // Clearing first keeps the key in one map only. A null value still clears it, so
        // putNumber(k, null) removes a value of any type. An empty key stores nothing.
        removeAny(key); // If the key is already there, delete it before adding it again.
        if (!TextUtils.isEmpty(key) && value != null) {
            numberValues.put(key, value);
        }
        return this;
    }

    /**
     * Determines whether a String is set under this key
     *
     * @param key The key to be inspected
     *
     * @return Whether or not it is set
     */
    public final boolean hasString(String key) {
        return stringValues.containsKey(key);
    }

    /**
     * Set a String under the key, replacing a value of any other type.
     *
     * @param key   The key to be set
     *
     * @param value The value to map to the key
     *
     * @return This cache
     */
    public final PropertyCache putString(String key, String value) {
        // As in putNumber, any earlier value is dropped first, and a null value leaves the key
        // unset.
        removeAny(key);
        if (!TextUtils.isEmpty(key) && value != null) {
            stringValues.put(key, value);
        }
        return this;
    }

    /**
     * Get a value of type Boolean
     *
     * @param key The key of the data
     *
     * @return The value under the key, if not found, return null
     */
    public final Boolean getBoolean(String key) {
        return booleanValues.get(key);
    }

    /**
     * Determines whether a Boolean is set under this key
     *
     * @param key The key to be inspected
     *
     * @return Whether or not it is set
     */
    public final boolean hasBoolean(String key) {
        return booleanValues.containsKey(key);
    }

    /**
     * Constructs a corresponding Json object and returns it.
     *
     * @return JSON object with the cached key-value pairs
     */
    public final JSONObject toJSON() {
        // The adapter wraps a new, empty JSONObject, so the result holds only what copyTo writes
        // from this cache.
        JSONObject dataBack = new JSONObject();
        JsonFillWriter dataBackWriter = new JsonFillWriter(null, dataBack);
        copyTo(dataBackWriter);
        return dataBack;
    }

    /**
     * Copy all maps' key-values
     *
     * @param target The {@link FieldSink} where the values are stored
     */
    public final void copyTo(FieldSink target) {
        // Every write is if-absent, so keys the target already holds keep their values. Keys are
        // unique across the four maps, so the copy order only matters against keys already in the
        // target.
        for (String key : stringValues.keySet()) {
            target.putStringIfAbsent(key, stringValues.get(key));
        }
        // Copy key-values
        for (String key : booleanValues.keySet()) {
            target.putBooleanIfAbsent(key, booleanValues.get(key));
        }
        // Copy key-values
        for (String key : numberValues.keySet()) {
            target.putNumberIfAbsent(key, numberValues.get(key));
        }
        // Copy key-values
        for (String key : dateValues.keySet()) {
            target.putDateIfAbsent(key, dateValues.get(key));
        }
    }

    /**
     * Get the value under key, looking in all four maps
     *
     * @param key The key to query
     *
     * @return The corresponding value under key. Null if no map has it.
     */
    public final Object get(String key) {
        // Checks String, Number, Boolean, Date in turn. Since a key sits in at most one map, the
        // order does not change the result.
        ConcurrentHashMap<String, ?> map = null;
        if (stringValues.containsKey(key)) {
            map = stringValues;
        } else if (numberValues.containsKey(key)) {
            map = numberValues;
        } else if (booleanValues.containsKey(key)) {
            map = booleanValues;
        } else if (dateValues.containsKey(key)) {
            map = dateValues;
        }
        return map == null ? null : map.get(key);
    }

    /**
     * Get a value of Date type
     *
     * @param key The key of the data
     *
     * @return The value under the key, if not found, return null
     */
    public final Date getDate(String key) {
        return dateValues.get(key);
    }

    /**
     * Get a value of type Number
     *
     * @param key The key of the data
     *
     * @return The value under the key, if not found, return null
     */
    public final Number getNumber(String key) {
        return numberValues.get(key);
    }
}
