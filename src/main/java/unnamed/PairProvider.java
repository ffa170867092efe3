/*
 * Supplies a paired secondary and primary source.
 */
package unnamed;

public interface PairProvider
{
    SecondarySource getSecondary();
    PrimarySource getPrimary();
}
