/*
 * Interface with a single get method returning a ProvidedValue.
 */
package unnamed;

public interface Provider {
    ProvidedValue get();
}
