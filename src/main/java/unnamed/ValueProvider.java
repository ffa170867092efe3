/*
 * Supplies a ResourceResult on request through its single get method.
 */
package unnamed;

public interface ValueProvider {

    ResourceResult get();
}
