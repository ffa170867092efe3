/*
 * Splits ViewPager page transforms into three cases by position and leaves each case to a
 * subclass: hidden outside [-1, 1], left on [-1, 0], right on (0, 1].
 */
package com.module.horoscope.main;

import android.support.v4.view.ViewPager;
import android.view.View;

public abstract class BasePageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        // Position 0 counts as left. The final else is reached only by NaN, which fails every
        // comparison.
        if (position < -1F || position > 1F) {
            hidePage(page);
        } else if (position <= 0F) {
            transformPageLeft(page, position);
        } else if (position <= 1F) {
            transformPageRight(page, position);
        } else {
            hidePage(page);
        }
    }


    public abstract void hidePage(View page);

    public abstract void transformPageLeft(View page, float position);

    public abstract void transformPageRight(View page, float position);
}
