/*
 * Shrinks pages around their centre according to their offset. The centre page is drawn at full
 * size, pages one step away at half size, and pages two or more steps away at zero.
 */
package com.module.horoscope.main.choose.transformer;

import android.view.View;

public class ScaleInTransformer extends BasePageTransformer {
    private float minScale = 0.85f;

    public ScaleInTransformer() {
    }

    public ScaleInTransformer(byte unused) {
        minScale = 0.5f;
    }

    @Override
    public final void applyTransform(View page, float position) {
        final int pageWidth = page.getWidth();
        // The pivot is set to the centre so pages shrink in place instead of toward a corner.
        // Integer division truncates odd sizes by half a pixel.
        page.setPivotY(page.getHeight() / 2);
        page.setPivotX(pageWidth / 2);

        if (position < -2) {  // [-Infinity,-2) left out of view
            page.setScaleX(0);
            page.setScaleY(0);
        } else if (position < -1) {    // [-2,-1) left scrolling out
            // At -1 this gives 0.5 and at -2 it gives 0, so it joins the middle band without a
            // jump.
            float scaleFactor = 0.5f * (position + 2);
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
        } else if (position >= -1 && position <= 1) {  // [-1, 1]
            // At 0.5 the scale is 1 - 0.25 = 0.75, and at ±1 it is 0.5.
            float scaleFactor = 0.5f * position;
            page.setScaleX(1 - Math.abs(scaleFactor));
            page.setScaleY(1 - Math.abs(scaleFactor));
        } else if (position > 2) { // (2, +Infinity]
            page.setScaleX(0);
            page.setScaleY(0);
        } else if (position > 1) { // (1,2] right scrolling out
            // This mirrors the left side: 1.5 gives 0.25 and 2 gives 0.
            float scaleFactor = 0.5f * (2 - position);
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
        }
    }
}
