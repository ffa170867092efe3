/*
 * Three load modes with int codes equal to their declaration order; fromValue maps 1 to now, 2 to
 * lazy and any other int to common.
 */
package unnamed;

public enum LoadMode {
    common(0),
    now(1),
    lazy(2);

    private int value;

    LoadMode(int value) {
        this.value = value;

    }

    public static LoadMode fromValue(int v) {
        if(v == now.ordinal()) {
            return now;
        }
        else if(v == lazy.ordinal()) {
            return lazy;
        }
        else {
            return common;
        }

    }

    public final int getValue() {
        return value;

    }
}
