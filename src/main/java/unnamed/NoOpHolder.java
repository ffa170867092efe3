/*
 * Stateless singleton; the private constructor leaves instance as its only object.
 */
package unnamed;

public final class NoOpHolder {
    public static final NoOpHolder instance = new NoOpHolder();

    private NoOpHolder () { }
}
