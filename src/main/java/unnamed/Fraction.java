/*
 * Immutable numerator and denominator pair; a zero denominator becomes 0/1, so toString gives e.g.
 * "3/4" or "0/1".
 */
package unnamed;

final class Fraction {
    
    public final long numerator;
    public final long denominator;

    Fraction(long num, long denom) {
        if (denom == 0) {
            numerator = 0;
            denominator = 1;
        } else {
            numerator = num;
            denominator = denom;
        }
    }

    @Override
    public final String toString() {
        return "" + numerator + '/' + denominator;
    }
}
