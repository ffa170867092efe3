/*
 * On each animation frame, sets the left and right tickers to characters picked at random from the
 * layout's character array, with false as setText's second argument. An empty array makes nextInt
 * throw.
 */
package com.module.horoscope.widget;

import android.animation.ValueAnimator;

import java.util.Random;

final class HeartRandomUpdater implements ValueAnimator.AnimatorUpdateListener
{
    private HeartSpreadLayout layout;

    HeartRandomUpdater(HeartSpreadLayout layout)
    {
        this.layout = layout;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation)
    {
        layout.leftTicker.setText(layout.characters[new Random().nextInt(layout.characters.length)], false);
        layout.rightTicker.setText(layout.characters[new Random().nextInt(layout.characters.length)], false);
    }

}
