package com.robinhood.ticker;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Ordered characters a ticker column can scroll through, with '\0' as an empty slot ahead of them.
 */
final class CharacterList {

    /** Maps characters to an index in characters. */
    private final Map<Character, Integer> indexMap;
    private final char[] circularChars;
    private final int length;

    CharacterList(String characters) {
        // '\0' is reserved for the empty slot at circular index 0, so it may not appear in the
        // list.
        if (characters.contains(Character.toString('\0'))) {
            throw new IllegalArgumentException("You cannot include TickerUtils.EMPTY_CHAR in the "
                                               + "character list.");
        }

        final char[] chars = characters.toCharArray();

        length = chars.length;
        indexMap = new HashMap<>(length);

        for (int i = 0; i < length; i++) {
            // A duplicated character keeps its last position.
            indexMap.put(chars[i], i);
        }

        // Initialize the circular chars list.
        circularChars = new char[1 + (2 * length)];
        circularChars[0] = '\0';

        for (int i = 0; i < length; i++) {
            circularChars[i + 1] = chars[i];
            circularChars[i + 1 + length] = chars[i];
        }
    }

    final Transition getTransition(char srcChar, char dstChar) {
        final int srcIndex = indexOf(srcChar);
        final int dstIndex = indexOf(dstChar);

        int indexA = srcIndex;
        int indexB = dstIndex;

        // Character not found in the list, so we have no idea where to scroll to. Bail.
        if (indexA < 0 || indexB < 0) {
            // Null means there is no scroll path for this pair.
            return null;
        }

        // Transitions to or from the empty char never wrap. They run straight from or to slot 0.
        if (srcChar != '\0' && dstChar != '\0') {
            // Find the shortest number of transition between the two given characters.
            if (indexB < indexA) {
                // Wrapping forward past the end. For the ten digits, '9' is at index 10 and '0' is
                // at 1. Then dist = 0 + 1 = 1, which is less than 9, so indexB becomes 11, the
                // second copy of '0'.
                final int dist = (length - indexA) + indexB;
                if (dist < (indexA - indexB)) {
                    indexB = indexB + length;
                }
            } else if (indexA < indexB) {
                // Mirror case: indexA moves into the second copy so the scroll runs backward
                // through the wrap.
                final int dist = (length - indexB) + indexA;
                if (dist < (indexB - indexA)) {
                    indexA = indexA + length;
                }
            }
        }

        return new Transition(this, indexA, indexB);
    }

    @SuppressWarnings("WeakerAccess")
    final Set<Character> getCharacters() {
        return indexMap.keySet();
    }

    /**
     * Retrieves characters in a circular list.
     *
     * For characters `[ABC]` this returns an array that looks like `[_ABCABC]` where `_`
     * represents the empty char.
     */
    @SuppressWarnings("WeakerAccess")
    final char[] getCircularChars() {
        return circularChars;
    }

    private int indexOf(char character) {
        if (character == '\0') {
            return 0;
        }

        if (indexMap.containsKey(character)) {
            // Shifted by one because slot 0 of the circular array is the empty char.
            return indexMap.get(character) + 1;
        }

        return -1;
    }
}
