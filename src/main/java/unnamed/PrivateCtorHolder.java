/*
 * Its only public constructor takes a byte that it ignores and delegates to the private one.
 */
package unnamed;

public final class PrivateCtorHolder {
    private PrivateCtorHolder() {
    }

    public PrivateCtorHolder(byte b) {
        this();
    }
}
