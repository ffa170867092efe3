/*
 * Runs the subclass's own applyTransform first and then each added sub-transformer on the same
 * page and position, so effects stack. An instance can be set as a ViewPager's page transformer.
 */
package com.module.horoscope.main.choose.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

public abstract class BasePageTransformer implements ViewPager.PageTransformer {
    /**
     * Created on first add. Being a HashSet, adding the same transformer twice runs it only once,
     * and sub-transformers run in no fixed order.
     */
    private Set<ViewPager.PageTransformer> transformers;

    @Override
    public void transformPage(View page, float position) {
        applyTransform(page, position);

        if (transformers != null) {
            for (ViewPager.PageTransformer transformer : transformers) {
                // HashSet accepts null, so null entries are skipped here.
                if (transformer != null) {
                    transformer.transformPage(page, position);
                }
            }
        }
    }

    protected abstract void applyTransform(View page, float position);

    /**
     * add sub transformers to extend the transformation effects.
     *
     * @param tf the transformer to add
     * @return this object
     */
    public final BasePageTransformer addTransformer(ViewPager.PageTransformer tf) {
        if (transformers == null) {
            transformers = new HashSet<>();
        }

        transformers.add(tf);

        // Returning this lets several addTransformer calls be chained.
        return this;
    }
}
