/*
 * Dims pages by their distance from the centre, fading them to invisible two pages away on either
 * side.
 */
package com.module.horoscope.main.choose.transformer;

import android.view.View;

public class AlphaPageTransformer extends BasePageTransformer {
    private float alphaFactor = 0.5f;

    public AlphaPageTransformer() {
    }

    public AlphaPageTransformer(byte unused) {
        alphaFactor = 0.5f;
    }

    @Override
    public final void applyTransform(View page, float position) {
        if (position < -2) {  // [-Infinity,-2) left out of view
            page.setAlpha(0);
        } else if (position < -1) {    // [-2,-1) left scrolling out
            // At -2 the alpha is 0 and at -1 it is 0.5, with a straight line between them. For
            // example, -1.5 gives 0.5 × 0.5 = 0.25.
            page.setAlpha((position + 2) * (1 - alphaFactor));
        } else if (position >= -1 && position <= 1) {
            // At 0 the alpha is 1, and at -0.5 it is 1 - 0.25 = 0.75.
            page.setAlpha(1 - Math.abs(position * alphaFactor));
        } else if (position > 2) {
            page.setAlpha(0);
        } else if (position > 1) {
            page.setAlpha((2 - position) * (1 - alphaFactor));
        }
    }
}
