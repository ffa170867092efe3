/*
 * Shared motion for a card-name text view. Subclasses choose the origin, target and size, and this
 * class supplies the color, position and scale steps they call from their phases. Each step writes
 * the inherited center and scale plus a private text color; applyToView turns that state into
 * layout bounds, text color, alpha and a text size scaled from the size captured at construction.
 * The three progress helpers form a loop: top-left to the card-3 name point while growing and
 * recoloring, back out to the right card name point, then through the card-2 side point to
 * top-left again.
 */
package com.module.horoscope.main.tarot;

import android.graphics.Point;
import android.graphics.Rect;
import android.util.TypedValue;
import android.widget.TextView;

abstract class TarotTextMotionBase extends TarotCardMotion {
    private ThreeTarotLayout layout2;
    private int textColor;
    private TextView textView;
    private float baseTextSize;

    TarotTextMotionBase(ThreeTarotLayout layout, TextView textView) {
        super(layout, (byte) 0);
        this.layout2 = layout;
        this.textView = textView;
        // The text size is read once here, so each frame scales from the original size rather than
        // compounding on earlier frames.
        baseTextSize = textView.getTextSize();
    }

    final void interpolateColor(float fraction, int startColor, int endColor) {
        // The evaluator's result is cast to int, so it must return an Integer color.
        textColor = (int) layout2.evaluator.evaluate(fraction, startColor, endColor);
    }

    @Override
    final void resetState() {
        Point point = getOriginPoint();
        center.x = point.x;
        center.y = point.y;
        // Restores full alpha, the layout's start color and unit scale, so a replay starts from a
        // known state whatever the last frame left behind.
        alpha = 1.0f;
        textColor = layout2.startColor;
        scale = 1.0f;
    }

    @Override
    void animatePhase2(float fraction) {
        Point point = getOriginPoint();
        Point point2 = getTargetPoint();
        // Linear move: fraction 0.25 from x 100 to 300 gives 100 + 200 * 0.25 = 150; the int cast
        // truncates any fraction of a pixel.
        center.x = (int) (point.x + (point2.x - point.x) * fraction);
        center.y = (int) (point.y + (point2.y - point.y) * fraction);
    }

    @Override
    void animatePhase3(float fraction) {
    }

    @Override
    final void applyToView() {
        // Example: at scale 1.5 a 120 by 40 name gives w = 180 and h = 60, so the bounds span the
        // center ± 90 by ± 30.
        int w = (int) (getWidth() * scale);
        int h = (int) (getHeight() * scale);
        bounds.left = center.x - w / 2;
        bounds.top = center.y - h / 2;
        bounds.right = center.x + w / 2;
        bounds.bottom = center.y + h / 2;
        textView.setTextColor(textColor);
        textView.layout(bounds.left, bounds.top, bounds.right, bounds.bottom);
        textView.setAlpha(alpha);
        // The size is set in pixels because baseTextSize came from getTextSize, which reports
        // pixels; the default sp unit would rescale it under large font settings.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseTextSize * scale);
    }

    final void applyForwardProgress(float fraction) {
        Point startPoint = layout2.topLeftPoint;
        Point endPoint = layout2.card3NamePoint;
        center.x = (int) (startPoint.x + (endPoint.x - startPoint.x) * fraction);
        center.y = (int) (startPoint.y + (endPoint.y - startPoint.y) * fraction);
        // The color runs from ThreeTarotLayout.getTextColor() to endColor while scale grows from
        // normalScale to enlargedScale; applyReverseProgress undoes both.
        interpolateColor(fraction, ThreeTarotLayout.getTextColor(), layout2.endColor);
        scale = layout2.normalScale + (layout2.enlargedScale - layout2.normalScale) * fraction;
    }

    final void applyReverseProgress(float fraction) {
        Point startPoint = layout2.card3NamePoint;
        Point endPoint = layout2.rightCardNamePoint;
        center.x = (int) (startPoint.x + (endPoint.x - startPoint.x) * fraction);
        center.y = (int) (startPoint.y + (endPoint.y - startPoint.y) * fraction);
        interpolateColor(fraction, layout2.endColor, ThreeTarotLayout.getTextColor());
        scale = layout2.enlargedScale + (layout2.normalScale - layout2.enlargedScale) * fraction;
    }

    // First half moves to the side point, second half from there to the top-left point.
    final void applyMidpointProgress(float fraction) {
        Point startPoint;
        Point endPoint;
        float curveFraction;
        if (fraction < 0.5f) {
            startPoint = layout2.rightCardNamePoint;
            // Example: fraction 0.25 gives curveFraction 0.5, halfway to the side point, and 0.75
            // gives 0.5 on the second leg. Color and scale stay fixed at the plain text color and
            // normalScale.
            curveFraction = fraction / 0.5f;
            endPoint = layout2.card2SidePoint;
        } else {
            startPoint = layout2.card2SidePoint;
            curveFraction = (fraction - 0.5f) / 0.5f;
            endPoint = layout2.topLeftPoint;
        }
        center.x = (int) (startPoint.x + (endPoint.x - startPoint.x) * curveFraction);
        center.y = (int) (startPoint.y + (endPoint.y - startPoint.y) * curveFraction);
        textColor = ThreeTarotLayout.getTextColor();
        scale = layout2.normalScale;
    }
}
