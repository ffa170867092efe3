/*
 * Animates a Rect by moving each of its four edges linearly from the start rectangle to the end
 * rectangle at the given fraction.
 */
package com.module.horoscope.main.face;

import android.animation.TypeEvaluator;
import android.graphics.Rect;

public final class RectEvaluator implements TypeEvaluator {
    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        Rect start = (Rect) startValue;
        Rect end = (Rect) endValue;
        // A new Rect is built on each call, and neither input is changed.
        Rect result = new Rect();

        // For example, a top edge going from 0 to 100 at fraction 0.25 gives 25. The int cast
        // truncates toward zero, so 10.9 becomes 10.
        result.top = (int) (start.top + (end.top - start.top) * fraction);
        result.left = (int) (start.left + (end.left - start.left) * fraction);
        result.right = (int) (start.right + (end.right - start.right) * fraction);
        result.bottom = (int) (start.bottom + fraction * (end.bottom - start.bottom));
        return result;
    }
}
