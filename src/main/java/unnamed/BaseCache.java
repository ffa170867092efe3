package unnamed;

/**
 * Base of the typed key-value caches (PropertyCache).
 */
public abstract class BaseCache {
}
