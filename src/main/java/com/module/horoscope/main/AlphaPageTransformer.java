/*
 * Fades ViewPager pages by their distance from the centre: alpha rises linearly from minAlpha one
 * page away to 1 at the centre.
 */
package com.module.horoscope.main;

import android.support.v4.view.ViewCompat;
import android.view.View;

public class AlphaPageTransformer extends BasePageTransformer {

    private float minAlpha = 0.4F;

    public AlphaPageTransformer() {
    }

    /**
     * With minAlpha at 0, a page one full position away becomes fully transparent.
     */
    public AlphaPageTransformer(byte b) {
        this.minAlpha = 0.0f;
    }

    @Override
    public final void hidePage(View page) {
        ViewCompat.setAlpha(page, 0F);
    }

    @Override
    public final void transformPageLeft(View page, float position) {
        // Example with minAlpha 0.4 at position -0.5: 0.4 + 0.6 * 0.5 = 0.7.
        float alpha = minAlpha + (1 - minAlpha) * (1 + position);
        ViewCompat.setAlpha(page, alpha);
    }

    @Override
    public final void transformPageRight(View page, float position) {
        float alpha = minAlpha + (1 - minAlpha) * (1 - position);
        ViewCompat.setAlpha(page, alpha);
    }
}
