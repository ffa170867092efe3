/*
 * Iterates ints from first to last inclusive in steps of 1, yielding nothing when first exceeds
 * last.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class IntRangeIterator extends PrimitiveIntIterator {

    private final int step;
    private final int last;
    private boolean notFinished;
    private int next;

    public IntRangeIterator(int first, int last) {
        this.step = 1;
        this.last = last;
        // Example: (5, 3) sets notFinished to false, so hasNext is false at once.
        this.notFinished = first <= last;
        this.next = this.notFinished ? first : this.last;
    }

    @Override
    public final boolean hasNext() {
        return this.notFinished;
    }

    @Override
    public final int nextInt() {
        int value = this.next;
        // Reaching last ends iteration by the flag instead of stepping past it, so a last of
        // Integer.MAX_VALUE does not overflow; any further call throws.
        if (value == this.last) {
            if (!this.notFinished) {
                throw new NoSuchElementException();
            }

            this.notFinished = false;
        } else {
            this.next += this.step;
        }

        return value;
    }
}
