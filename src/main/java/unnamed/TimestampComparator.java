package unnamed;

import java.util.Comparator;

/**
 * Orders CacheEntry objects by lastModified, oldest first. Long.compare avoids the overflow a
 * subtraction could cause.
 */
final class TimestampComparator implements Comparator {
    private CacheTracker tracker;

    TimestampComparator(CacheTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final int compare(Object fileA, Object fileB) {
        CacheEntry cache1 = (CacheEntry) fileA;
        CacheEntry cache2 = (CacheEntry) fileB;

        return Long.compare(cache1.lastModified, cache2.lastModified);
    }
}
