/*
 * Pulls neighbouring pages sideways toward the centre page so they overlap it. The overlap is a
 * fraction of the page's measured width, and pages two or more positions away keep no translation.
 */
package com.module.horoscope.main.choose.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class TranslationXTransformer extends BasePageTransformer {
    private float     overlapRatio = 0.4f;
    private ViewPager viewPager;

    public TranslationXTransformer() {
    }

    public TranslationXTransformer(byte unused) {
        overlapRatio = 0.73f;
    }

    @Override
    public final void applyTransform(View page, float position) {
        if (viewPager == null) {
            viewPager = (ViewPager) page.getParent();
        }

        final int pageWidth = page.getMeasuredWidth();
        // With a width of 1000 and the default ratio of 0.4, the offset is 400 px.
        float offset = page.getMeasuredWidth() * overlapRatio;

        if (position <= -2) {
            page.setTranslationX(0f);
        } else if (position < -1) {
            // At -1 this equals +400, the same as the middle band gives there. At -1.5 it is 0.5 ×
            // 1000 + 400 = 900.
            page.setTranslationX((-(position + 1) * pageWidth) + offset);
        } else if (position >= -1 && position <= 1) {
            // Position 1 gives -400, shifting the right neighbour 400 px left, and position -1
            // shifts the left neighbour 400 px right.
            page.setTranslationX(-position * offset);
        } else if (position > 1 && position < 2) {
            page.setTranslationX(-(position - 1) * pageWidth - offset);
        } else if (position >= 2) {
            page.setTranslationX(0f);
        }
    }
}
