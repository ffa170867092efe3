/*
 * Wraps Gson's TypeToken.getParameterized to make a token for a raw class with a single type
 * argument; both methods build the same token.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * Generic types for Gson: raw&lt;arg&gt;, e.g. ApiResp&lt;DailyFortuneInfo&gt;.
 */
public final class TypeUtils {
    private TypeUtils() {
    }

    public static TypeToken<?> getParameterized(Class<?> raw, Type arg) {
        return TypeToken.getParameterized(raw, arg);
    }

    public static TypeToken<?> newParameterizedType(Class<?> raw, Type arg) {
        return TypeToken.getParameterized(raw, arg);
    }
}
