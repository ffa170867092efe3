package unnamed;

/**
 * Keys of the objects kept in ContextRegistry.
 */
public enum ContextKey {
    APPLICATION_CONTEXT
}
