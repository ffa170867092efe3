/*
 * Moves one TarotCardView between fixed points held by ThreeTarotLayout. It interpolates center,
 * scale and alpha along straight lines and flips the card around its Y axis. The phase and
 * interpolate methods only write the shared fields. applyToView then copies those fields onto the
 * view and lays it out around the center, so it must follow each update for the change to appear.
 */
package com.module.horoscope.main.tarot;

import android.graphics.Point;

abstract class TarotCardTransition extends TarotCardMotion {

    TarotCardView cardView;
    private ThreeTarotLayout layout3;

    TarotCardTransition(ThreeTarotLayout layout3, TarotCardView cardView) {
        super(layout3, (byte) 0);
        this.layout3 = layout3;
        this.cardView = cardView;
    }

    @Override
    final void resetState() {
        // Reset puts the card back on its origin point, face down, unrotated, fully opaque and at
        // the layout's base scale.
        Point originpoint = getOriginPoint();

        center.x = originpoint.x;
        center.y = originpoint.y;

        alpha = 1F;
        scale = layout3.baseScale;

        rotationY = 0F;
        back = true;
    }

    /**
     * Up to 0.5 the back turns from 0 to 90 degrees, and from 0.5 to 1 the front turns from 270 to
     * 360, which is the same as -90 to 0. For example, 0.25 gives 45 degrees on the back, and 0.75
     * gives 315 degrees on the front. Values above 1 change nothing.
     */
    final void setFlipProgress(float progress) {
        if (progress < 0.5F) {
            rotationY = 90F * (progress / 0.5F);
            back = true;
        } else if (progress <= 1F) {
            rotationY = 270F + 90F * ((progress - 0.5F) / 0.5F);
            back = false;
        }
    }

    @Override
    void animatePhase2(float progress) {
        // Only the position moves here, while scale and alpha keep their values. The int cast
        // truncates, so a move from x 0 to x 101 at 0.5 gives 50.
        Point origin = getOriginPoint();
        Point target = getTargetPoint();
        center.x = (int)((float) origin.x + (float)(target.x - origin.x) * progress);
        center.y = (int)((float) origin.y + (float)(target.y - origin.y) * progress);
    }

    @Override
    final void applyToView() {
        // Halving with integer division makes odd sizes one pixel smaller. For example, w 101
        // around center 200 gives a left of 150 and a right of 250.
        int w = (int)((float) getWidth() * scale);
        int h = (int)((float) getHeight() * scale);

        cardView.setRotationY(rotationY);
        cardView.setBack(back);
        bounds.left = center.x - w / 2;
        bounds.top = center.y - h / 2;
        bounds.right = center.x + w / 2;
        bounds.bottom = center.y + h / 2;
        cardView.layout(bounds.left, bounds.top, bounds.right, bounds.bottom);

        cardView.setAlpha(alpha);
    }

    /**
     * Moves from the left card point to the center point while scale and alpha rise from the side
     * values to the center values. At 0.5, each is halfway.
     */
    final void interpolateToSlotA(float progress) {
        Point origin = layout3.leftCardPoint;
        Point target = layout3.centerCardPoint;
        center.x = (int)((float) origin.x + (float)(target.x - origin.x) * progress);
        center.y = (int)((float) origin.y + (float)(target.y - origin.y) * progress);

        scale = layout3.sideScale + (layout3.centerScale - layout3.sideScale) * progress;
        alpha = layout3.sideAlpha + (layout3.centerAlpha - layout3.sideAlpha) * progress;
    }

    /**
     * Moves from the center point to the text point, with scale and alpha going from the center
     * values back to the side values.
     */
    final void interpolateToSlotB(float progress) {
        Point origin = layout3.centerCardPoint;
        Point target = layout3.textPoint;
        center.x = (int)((float) origin.x + (float)(target.x - origin.x) * progress);
        center.y = (int)((float) origin.y + (float)(target.y - origin.y) * progress);

        scale = layout3.centerScale + (layout3.sideScale - layout3.centerScale) * progress;
        alpha = layout3.centerAlpha + (layout3.sideAlpha - layout3.centerAlpha) * progress;
    }

    /**
     * Goes from the text point back to the left card point by way of titlePointTop, and each half
     * gets its own 0 to 1 progress. For example, 0.75 becomes 0.5 of the way from the top point to
     * the left point, with scale halfway between topScale and sideScale.
     */
    final void interpolateAcrossSlots(float progress) {
        Point origin = layout3.textPoint;
        Point target = layout3.leftCardPoint;
        float endScale = layout3.sideScale;
        float endAlpha = layout3.sideAlpha;
        float startScale = layout3.sideScale;
        float startAlpha = layout3.sideAlpha;
        // first half moves towards the middle point, second half moves away from it
        if (progress < 0.5F) {
            float halfProgress = progress / 0.5F;
            progress = halfProgress;
            endScale = layout3.topScale;
            endAlpha = layout3.midAlpha;
            target = layout3.titlePointTop;
        } else {
            float halfProgress = (progress - 0.5F) / 0.5F;
            progress = halfProgress;
            startScale = layout3.topScale;
            startAlpha = layout3.midAlpha;
            origin = layout3.titlePointTop;
        }
        center.x = (int)((float) origin.x + (float)(target.x - origin.x) * progress);
        center.y = (int)((float) origin.y + (float)(target.y - origin.y) * progress);
        scale = startScale + (endScale - startScale) * progress;
        alpha = startAlpha + (endAlpha - startAlpha) * progress;
    }
}
