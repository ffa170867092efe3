/*
 * Moves the first card's name from the left card name point toward top-left, using the card-1 name
 * width and the shared name height. Phase one only recolors it from startColor to the layout's
 * text color. Phase two moves it while scale goes from textScaleFrom to normalScale. Phases three
 * to five run the base class's forward, reverse and midpoint steps in that order.
 */
package com.module.horoscope.main.tarot;

import android.graphics.Point;
import android.widget.TextView;

final class TextFadeState extends TarotTextMotionBase {
    private ThreeTarotLayout layout;

    TextFadeState(ThreeTarotLayout threeTarotLayout, TextView textView) {
        super(threeTarotLayout, textView);
        layout = threeTarotLayout;
    }

    @Override
    Point getOriginPoint() {
        return layout.leftCardNamePoint;
    }

    @Override
    Point getTargetPoint() {
        return layout.topLeftPoint;
    }

    @Override
    int getWidth() {
        return layout.card1NameWidth;
    }

    @Override
    int getHeight() {
        return layout.nameHeight;
    }

    @Override
    final void animatePhase1(float fraction) {
        interpolateColor(fraction, layout.startColor, ThreeTarotLayout.getTextColor());
    }

    @Override
    void animatePhase2(float fraction) {
        super.animatePhase2(fraction);
        // The base step only sets the center, so the scale set here holds; it ends at normalScale,
        // the value applyForwardProgress starts from.
        scale = layout.textScaleFrom + (layout.normalScale - layout.textScaleFrom) * fraction;
    }

    @Override
    void animatePhase3(float fraction) {
        super.applyForwardProgress(fraction);
    }

    @Override
    void animatePhase4(float fraction) {
        super.applyReverseProgress(fraction);
    }

    @Override
    void animatePhase5(float fraction) {
        super.applyMidpointProgress(fraction);
    }
}
