/*
 * Contract pairing a name, value and enabled flag with an index search.
 */
package unnamed;

/**
 * String lookup interface
 */
public interface StringLookup {

    int indexOf(final String cs, final int start);

    String getName();

    String getValue();

    boolean isEnabled();
}
