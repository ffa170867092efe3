/*
 * Two int mode constants, 1 and 2; the class holds no state.
 */
package unnamed;

/**
 * 模式常量。
 */
public final class SchedulerMode {
    /**
     * 模式一。
     */
    public static final int MODE_ONE = 1;

    /**
     * 模式二。
     */
    public static final int MODE_TWO = 2;

    protected SchedulerMode() {
    }
}
