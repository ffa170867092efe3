/*
 * Holds one shared SharedDefault instance, created once at class initialization.
 */
package unnamed;

final class InstanceHolder2 {
    static final SharedDefault DEFAULT = new SharedDefault((byte) 0);
}
