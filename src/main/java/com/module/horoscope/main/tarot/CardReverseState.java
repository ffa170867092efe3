/*
 * Moves a card from the card-2 point toward the left card point at card-1 size, splitting the
 * shared phases between a flip and the parent's slot helpers. The flip finishes within the first
 * third of phase one. Phase two grows the scale toward sideScale while alpha fades from
 * centerAlpha to sideAlpha. Phases three to five run the slot helpers in the order A, B, across.
 */
package com.module.horoscope.main.tarot;

import android.graphics.Point;

final class CardReverseState extends TarotCardTransition {
    private ThreeTarotLayout layout6;

    CardReverseState(ThreeTarotLayout layout, TarotCardView cardView) {
        super(layout, cardView);
        this.layout6 = layout;
    }

    @Override
    final Point getOriginPoint() {
        return layout6.card2Point;
    }

    @Override
    final Point getTargetPoint() {
        return layout6.leftCardPoint;
    }

    @Override
    final int getHeight() {
        return layout6.card1Height;
    }

    @Override
    final int getWidth() {
        return layout6.card1Width;
    }

    // The flip runs during the first third of the animation.
    @Override
    final void animatePhase1(float fraction) {
        float flipProgress;
        if (fraction < 0.33333334f) {
            // Example: fraction 0.25 gives 0.25 / (1/3) = 0.75; from 1/3 on the card stays fully
            // flipped.
            flipProgress = fraction / 0.33333334f;
        } else {
            flipProgress = 1.0f;
        }
        setFlipProgress(flipProgress);
    }

    @Override
    void animatePhase2(float fraction) {
        super.animatePhase2(fraction);
        scale = layout6.baseScale + (layout6.sideScale - layout6.baseScale) * fraction;
        // A linear fade: alpha is centerAlpha at fraction 0 and sideAlpha at fraction 1.
        alpha = layout6.centerAlpha - (layout6.centerAlpha - layout6.sideAlpha) * fraction;
    }

    @Override
    void animatePhase3(float fraction) {
        super.interpolateToSlotA(fraction);
    }

    @Override
    void animatePhase4(float fraction) {
        super.interpolateToSlotB(fraction);
    }

    @Override
    void animatePhase5(float fraction) {
        super.interpolateAcrossSlots(fraction);
    }
}
