/*
 * Stateless DefaultProviderHolder implementation with no members besides its constructor.
 */
package unnamed;

final class EmptyMarker implements DefaultProviderHolder {
    EmptyMarker() {
    }
}
