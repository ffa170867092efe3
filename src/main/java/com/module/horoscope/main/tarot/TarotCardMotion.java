/*
 * Base for one card's animation state: a center point, bounds, face side, scale, Y rotation and
 * alpha. Subclasses update these fields and then push them to a view. seek splits one progress
 * value into five phases, each one unit wide, and calls that phase's method with a local progress
 * from 0 to 1.
 */
package com.module.horoscope.main.tarot;

import android.graphics.Point;
import android.graphics.Rect;

abstract class TarotCardMotion {

    private ThreeTarotLayout layout;
    Point center;
    Rect bounds;
    /**
     * back starts true, scale and alpha start at 1, and rotationY starts at 0.
     */
    boolean back;
    float scale;
    float rotationY;
    float alpha;

    private TarotCardMotion(ThreeTarotLayout layout) {
        this.layout = layout;
        back = true;
        scale = 1.0F;
        alpha = 1.0F;
        center = new Point();
        bounds = new Rect();
    }

    /**
     * The byte argument is ignored.
     */
    TarotCardMotion(ThreeTarotLayout layout, byte marker) {
        this(layout);
    }

    abstract int getWidth();

    abstract int getHeight();

    abstract Point getOriginPoint();

    abstract Point getTargetPoint();

    abstract void resetState();

    abstract void animatePhase1(float progress);

    abstract void animatePhase2(float progress);

    abstract void animatePhase3(float progress);

    abstract void animatePhase4(float progress);

    abstract void animatePhase5(float progress);

    abstract void applyToView();

    final void seek(float progress) {
        while(true) {
            // Exactly 5 is folded back to 2, so seek(5) calls animatePhase2(1), and phase 5 never
            // receives a local progress of 1.
            if (progress == 5F) {
                progress = 2F;
            }
            // Zero calls resetState instead of animatePhase1(0). Negative values reach
            // animatePhase1 unchanged.
            if (progress == 0.0F) {
                resetState();
                return;
            }
            // Each range subtracts its lower bound. For example, seek(2.5) calls
            // animatePhase3(0.5), and seek(3.25) calls animatePhase4(0.25).
            if (progress <= 1F) {
                animatePhase1(progress);
                return;
            } else
            if (progress <= 2F) {
                animatePhase2(-1F + progress);
                return;
            } else
            if (progress <= 3F) {
                animatePhase3(-2F + progress);
                return;
            } else
            if (progress <= 4F) {
                animatePhase4(-3F + progress);
                return;
            } else
            if (progress <= 5F) {
                animatePhase5(-4F + progress);
                return;
            } else
            if (progress > 5F) {
                progress -= 3F;
            } else
                return;
        }
    }
}
