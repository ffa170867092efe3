/*
 * Orders strings by their characters from index 4 onward, then puts the shorter string first. For
 * "abcdX1" and "wxyzX2", index 5 gives '1' < '2', so the result is -1. For "ab" and "abc" the loop
 * never runs, so length decides and the result is -1.
 */
package unnamed;

import java.util.Comparator;

final class SuffixOrderComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        String str = (String) obj;
        String str2 = (String) obj2;
        int min = Math.min(str.length(), str2.length());
        for (int i = 4; i < min; i++) {
            char charAt = str.charAt(i);
            char charAt2 = str2.charAt(i);
            if (charAt != charAt2) {
                return charAt < charAt2 ? -1 : 1;
            }
        }
        int length = str.length();
        int length2 = str2.length();
        if (length == length2) {
            return 0;
        }
        return length < length2 ? -1 : 1;
    }
}
