/*
 * Gives Kotlin-style text checks in plain Java, plus a Glide decoder that wraps a File in a
 * FileResource. isBlank scans characters for any that are not blank. contains uses String.indexOf
 * when both values are Strings and otherwise calls indexOfRegion, which tries each start position
 * from 0 upward and returns the first match or -1. Intrinsics.checkNotNullParameter throws on null
 * arguments before any scan.
 */
package unnamed;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.file.FileResource;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class StringsKt implements ResourceDecoder {



    public static boolean isBlank(CharSequence charSequence) {
        Intrinsics.checkNotNullParameter(charSequence, "$this$isBlank");
        // An empty sequence counts as blank without scanning.
        if (charSequence.length() != 0) {
            Intrinsics.checkNotNullParameter(charSequence, "$this$indices");
            Iterable indices = (Iterable)(new IntRange(0, charSequence.length() - 1));
            boolean allBlank = true;
            Iterator iterator = indices.iterator();

            while(iterator.hasNext()) {
                int index = ((IntIterator)iterator).nextInt();
                char it = charSequence.charAt(index);
                // A character counts as blank if either check holds, so a non-breaking space
                // (isWhitespace false, isSpaceChar true) does not end the scan; the first other
                // character returns false at once.
                if (!Character.isWhitespace(it) && !Character.isSpaceChar(it)) {
                    allBlank = false;
                    break;
                }
            }

            return allBlank;
        }

        return true;
    }



    private static int indexOfRegion(CharSequence text, CharSequence other, int startIndex) {
        // The last start is clamped to the text length, and callers pass text.length(), so for a
        // 5-char text the positions tried are 0 through 5.
        IntRangeBase range = (IntRangeBase)(new IntRange(0, startIndex < text.length() ? startIndex : text.length()));
        int startIng;
        int endIng;
        int startIng2;
        int endIng2;
        if (text instanceof String && other instanceof String) {
            startIng = range.getFirst();
            endIng = range.getLast();
            if (startIng <= endIng) {
                while(true) {
                    String otherString = (String)other;
                    String textString = (String)text;
                    int length = other.length();
                    Intrinsics.checkNotNullParameter(otherString, "$this$regionMatches");
                    Intrinsics.checkNotNullParameter(textString, "other");
                    // regionMatches returns false when the region would run past the text's end,
                    // so late start positions simply fail. Example: text "abcab", other "ca" fails
                    // at 0 and 1 and returns 2.
                    if (otherString.regionMatches(0, textString, startIng, length)) {
                        return startIng;
                    }

                    if (startIng == endIng) {
                        return -1;
                    }

                    ++startIng;
                }
            }

            return -1;
        } else {
            startIng2 = range.getFirst();
            endIng2 = range.getLast();
            if (startIng2 <= endIng2) {
                while(true) {
                    int length = other.length();
                    Intrinsics.checkNotNullParameter(other, "$this$regionMatchesImpl");
                    Intrinsics.checkNotNullParameter(text, "other");
                    // Compares other[0, length) with text[startIng2, startIng2 + length)
                    boolean matches = false;
                    // This bounds check keeps text.charAt inside the text; an empty other has
                    // length 0 and matches at position 0.
                    if (startIng2 >= 0 && other.length() - length >= 0 && startIng2 <= text.length() - length) {
                        matches = true;
                        for (int i = 0; i < length; i++) {
                            if (other.charAt(i) != text.charAt(startIng2 + i)) {
                                matches = false;
                                break;
                            }
                        }
                    }

                    if (matches) {
                        return startIng2;
                    }

                    // Reaching the last allowed start without a match means the text does not
                    // contain other.
                    if (startIng2 == endIng2) {
                        return -1;
                    }

                    ++startIng2;
                }
            } else {
                return -1;
            }
        }
    }



    @Override
    public final Resource decode(Object source, int width, int height) throws IOException {
        // Width and height are ignored; the file is wrapped as it is.
        File file = (File) source;
        return new FileResource(file);
    }

    @Override
    public final String getId() {
        return "";
    }





    public static int indexOf2(CharSequence text, String string) {
        Intrinsics.checkNotNullParameter(text, "$this$indexOf");
        Intrinsics.checkNotNullParameter(string, "string");
        // Non-String text such as a StringBuilder is searched position by position from 0, since
        // String.indexOf is not available on it.
        if (!(text instanceof String)) {
            return indexOfRegion(text, (CharSequence) string, text.length());
        }
        return ((String) text).indexOf(string, 0);
    }

    public static boolean contains(CharSequence text, CharSequence other) {
        Intrinsics.checkNotNullParameter(text, "$this$contains");
        Intrinsics.checkNotNullParameter(other, "other");
        // Either way, a result of 0 or more means found; for example, an empty other is found at
        // index 0, so contains returns true.
        return other instanceof String ? indexOf2(text, (String)other) >= 0 : indexOfRegion(text, other, text.length()) >= 0;
    }
}
