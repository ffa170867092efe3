/*
 * Keeps a text view centered on the layout's bottom point and hides it as soon as the motion runs.
 * resetState makes the text visible and centers it on that point, and every phase sets it to GONE,
 * so a single animation frame is enough to hide it. applyToView centers the scaled text size on
 * the point, lays the view out only while it is visible, and pushes the current alpha on every
 * call.
 */
package com.module.horoscope.main.tarot;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

class HiddenTextState extends TarotCardMotion {
    private TextView textView;
    private ThreeTarotLayout layout5;

    HiddenTextState(ThreeTarotLayout threeTarotLayout, TextView textView) {
        super(threeTarotLayout, (byte) 0);
        layout5 = threeTarotLayout;
        this.textView = textView;
    }

    @Override
    Point getOriginPoint() {
        return layout5.bottomPoint;
    }

    @Override
    Point getTargetPoint() {
        return layout5.bottomPoint;
    }

    @Override
    int getHeight() {
        return layout5.textHeight;
    }

    @Override
    int getWidth() {
        return layout5.textWidth;
    }

    @Override
    final void resetState() {
        textView.setVisibility(View.VISIBLE);
        // Origin and target are the same bottom point, so the center never moves here; only
        // visibility and alpha change.
        Point origin = getOriginPoint();
        center.x = origin.x;
        center.y = origin.y;
    }

    @Override
    final void animatePhase1(float fraction) {
        textView.setVisibility(View.GONE);
    }

    @Override
    final void animatePhase2(float fraction) {
        textView.setVisibility(View.GONE);
    }

    @Override
    final void animatePhase3(float fraction) {
        textView.setVisibility(View.GONE);
    }

    @Override
    final void animatePhase4(float fraction) {
        textView.setVisibility(View.GONE);
    }

    @Override
    final void animatePhase5(float fraction) {
        textView.setVisibility(View.GONE);
    }

    @Override
    final void applyToView() {
        // Example: a textWidth of 200 at scale 0.5 gives w = 100, so the bounds span center.x ±
        // 50; an odd size loses a pixel to the integer halving.
        int w = (int) (getWidth() * scale);
        int h = (int) (getHeight() * scale);
        bounds.left = center.x - w / 2;
        bounds.top = center.y - h / 2;
        bounds.right = center.x + w / 2;
        bounds.bottom = center.y + h / 2;
        // Bounds are computed in every case, but a GONE view keeps its last layout.
        if (textView.getVisibility() == View.VISIBLE) {
            textView.layout(bounds.left, bounds.top, bounds.right, bounds.bottom);
        }
        textView.setAlpha((float) alpha);
    }
}
