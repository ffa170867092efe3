package unnamed;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide registry of shared objects by key; RetryBackoff.initialize and MainApp put the
 * application context here and RetryBackoff.getApplicationContext reads it back.
 */
public final class ContextRegistry {
    private static final ContextRegistry INSTANCE = new ContextRegistry();
    private static final Map<ContextKey, Object> MAP = new ConcurrentHashMap<>();

    private ContextRegistry() {
    }

    public static ContextRegistry getInstance() {
        return INSTANCE;
    }

    public static Map<ContextKey, Object> getMap() {
        return MAP;
    }

    public static Object get(ContextKey key) {
        return MAP.get(key);
    }

    /**
     * Keeps the application context of the given one; the owner (the Application) only tells
     * which process registers.
     */
    public static void register(Context owner, Context context) {
        MAP.put(ContextKey.APPLICATION_CONTEXT, context.getApplicationContext());
    }
}
