/*
 * Mutable key of two classes for hash-based lookups; set lets one instance be reused.
 */
package unnamed;

public final class ClassPairKey {
    private Class<?> first;
    private Class<?> second;

    public ClassPairKey() {
    }

    public ClassPairKey(Class<?> first, Class<?> second) {
        this.set(first, second);
    }

    /**
     * Changing the fields while the key is stored in a hash map changes its hash, so a reused
     * instance should only be used to look entries up.
     */
    public final void set(Class<?> first, Class<?> second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final String toString() {
        return "MultiClassKey{first=" + this.first + ", second=" + this.second + '}';
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            ClassPairKey classPairKey = (ClassPairKey) o;
            // Both classes must be non-null before equals or hashCode, which call methods on them.
            if (!this.first.equals(classPairKey.first)) {
                return false;
            } else {
                return this.second.equals(classPairKey.second);
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // The hash is 31 * hash(first) + hash(second), so swapping the two classes usually changes
        // it.
        int result = this.first.hashCode();
        result = 31 * result + this.second.hashCode();
        return result;
    }
}
