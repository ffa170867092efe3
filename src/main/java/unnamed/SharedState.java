/*
 * Holds one process-wide AbTestConfig, created when the class loads and returned by getInstance.
 */
package unnamed;

public final class SharedState {
    private static final AbTestConfig instance = new AbTestConfig((byte) 0);

    public static AbTestConfig getInstance() {
        return instance;
    }
}
