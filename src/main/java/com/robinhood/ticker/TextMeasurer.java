package com.robinhood.ticker;

import android.graphics.Paint;

import java.util.HashMap;
import java.util.Map;

/**
 * Measures single characters with the paint and caches each width per character.
 */
final class TextMeasurer {
    private final Paint paint;

    // Paint.FontMetrics
    private float height;
    private float ascent;

    private final Map<Character, Float> widthCache = new HashMap<>(256);

    TextMeasurer(Paint paint) {
        this.paint = paint;
        updateMetrics();
    }

    /**
     * Updates {@link #height} and {@link #ascent} based on current {@link #paint} metrics.
     */
    @SuppressWarnings("WeakerAccess")
    final void updateMetrics() {
        // Widths depend on the paint's font settings, so the cache is dropped on every refresh.
        // Call this after changing the paint.
        widthCache.clear();

        Paint.FontMetrics fontMetrics = paint.getFontMetrics();

        // These are RELATIVE to the BASELINE, not the TOP!
        // With a negative value for TOP and a positive value for BOTTOM.
        height = fontMetrics.bottom - fontMetrics.top;
        // top is negative, so ascent is the positive distance from the top down to the baseline.
        ascent = -fontMetrics.top;
    }

    final float getCharWidth(char character) {
        if (character == '\0') {
            // The empty char takes no horizontal space.
            return 0f;
        }

        final Float cached = widthCache.get(character);
        if (cached != null) {
            return cached;
        }

        final float width = paint.measureText(Character.toString(character));
        widthCache.put(character, width);

        return width;
    }

    final float getHeight() {
        return height;
    }

    @SuppressWarnings("WeakerAccess")
    final float getAscent() {
        return ascent;
    }
}
