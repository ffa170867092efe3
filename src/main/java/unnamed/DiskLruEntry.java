/*
 * Holds one cache key's per-value state: clean and temporary file paths, recorded lengths,
 * readability and the active editor, plus static helpers that parse journal lengths and throw on
 * bad journal lines.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

final class DiskLruEntry {
    DiskLruEntry(FlushTarget cache, String key, byte unused) {
        this(cache, key);
    }

    /**
     * Marks the entry readable and always returns true.
     */
    static boolean access$4000(DiskLruEntry entry) {
        entry.readable = true;
        return true;
    }

    /**
     * Array sizes and the file count all come from FlushTarget.access$4500(); for key "abc" and
     * index 0 the loop yields abc.0 and abc.0.tmp in the cache directory, then truncates back to
     * "abc." before the next index.
     */
    private DiskLruEntry(FlushTarget aOne, String key) {
        cache = aOne;
        this.key = key;
        lengths = new long[FlushTarget.access$4500()];
        cleanFiles = new File[FlushTarget.access$4500()];
        dirtyFiles = new File[FlushTarget.access$4500()];

        StringBuilder fileBuilder = new StringBuilder(key);
        fileBuilder.append('.');
        int truncateTo = fileBuilder.length();
        for (int i = 0; i < FlushTarget.access$4500(); i++) {
            fileBuilder.append(i);
            cleanFiles[i] = new File(aOne.directory, fileBuilder.toString());
            fileBuilder.append(".tmp");
            dirtyFiles[i] = new File(aOne.directory, fileBuilder.toString());
            fileBuilder.setLength(truncateTo);
        }
    }

    final String key;
    final long[] lengths;
    File[] cleanFiles;
    File[] dirtyFiles;
    CacheEditor currentEditor;
    private FlushTarget cache;
    boolean readable;
    long sequenceNumber;

    /**
     * Always throws; the IOException return type lets callers write throw invalidJournalLine(...)
     * to end the branch.
     */
    static IOException invalidJournalLine(String[] strings) throws IOException {
        throw new IOException("unexpected journal line: " + Arrays.toString(strings));
    }

    /**
     * Each length gets a leading space, so lengths {12, 5} give " 12 5".
     */
    public final String getLengthsString() throws IOException {
        StringBuilder result = new StringBuilder();
        for (long size : lengths) {
            result.append(' ').append(size);
        }

        return result.toString();
    }

    // Parses the lengths from a journal line; the count must match the cache's value count.
    static void access$4600(DiskLruEntry entry, String[] strings) throws IOException {
        if (strings.length != FlushTarget.access$4500()) {
            throw invalidJournalLine(strings);
        }
        try {
            for (int i = 0; i < strings.length; i++) {
                entry.lengths[i] = Long.parseLong(strings[i]);
            }
        } catch (NumberFormatException e) {
            // A non-numeric length is reported as the same journal-line error as a wrong count.
            throw invalidJournalLine(strings);
        }
    }

}
