/*
 * Drives one card from the layout's center point toward the center card point at card-2 size,
 * splitting the shared animation phases between a flip and the TarotCardTransition slot helpers.
 * Phase one flips the card, phase two grows the scale from baseScale to centerScale at a fixed
 * centerAlpha, and phases three to five run the parent's slot helpers in the order B, across, A.
 */
package com.module.horoscope.main.tarot;

import android.graphics.Point;

final class CardForwardState extends TarotCardTransition {
    private ThreeTarotLayout layout4;

    CardForwardState(ThreeTarotLayout layout, TarotCardView cardView) {
        super(layout, cardView);
        this.layout4 = layout;
    }

    @Override
    final Point getOriginPoint() {
        return layout4.centerPoint;
    }

    @Override
    final Point getTargetPoint() {
        return layout4.centerCardPoint;
    }

    @Override
    final int getHeight() {
        return layout4.card2Height;
    }

    @Override
    final int getWidth() {
        return layout4.card2Width;
    }

    // The flip runs during the middle third of the animation.
    @Override
    final void animatePhase1(float fraction) {
        float flipProgress;
        if (fraction < 0.33333334f) {
            flipProgress = 0.0f;
        } else if (fraction < 0.6666667f) {
            // Example: fraction 0.5 gives (0.5 - 1/3) / (1/3) = 0.5, a half-turned card; the value
            // reaches 1 just as the fraction reaches 2/3.
            flipProgress = (fraction - 0.33333334f) / 0.33333334f;
        } else {
            flipProgress = 1.0f;
        }
        setFlipProgress(flipProgress);
    }

    @Override
    void animatePhase2(float fraction) {
        super.animatePhase2(fraction);
        // The parent step runs first and scale and alpha are set afterwards, so these values
        // replace any the parent step writes.
        scale = layout4.baseScale + (layout4.centerScale - layout4.baseScale) * fraction;
        alpha = layout4.centerAlpha;
    }

    @Override
    void animatePhase3(float fraction) {
        super.interpolateToSlotB(fraction);
    }

    @Override
    void animatePhase4(float fraction) {
        super.interpolateAcrossSlots(fraction);
    }

    @Override
    void animatePhase5(float fraction) {
        super.interpolateToSlotA(fraction);
    }
}
