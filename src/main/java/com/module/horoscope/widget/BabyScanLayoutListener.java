/*
 * Global layout listener that records where the three head views sit once they have been laid out.
 * It copies each view's left, top, right and bottom into the layout's momHeadBounds, dadHeadBounds
 * and babyHeadBounds. It then gives the baby head the mom head's top margin and saves that margin
 * in headTopMargin. The null checks make it run once: after the first pass, later layout callbacks
 * return at once. This holds even below API 16, where the listener is never removed.
 */
package com.module.horoscope.widget;

import android.graphics.Rect;
import android.os.Build;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

final class BabyScanLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private BabyScanHeadLayout layout;
    BabyScanLayoutListener(BabyScanHeadLayout layout){
        this.layout = layout;
    }

    @Override
    public final void onGlobalLayout() {
        if (layout.momHeadBounds != null) {
            return;
        }

        if (layout.dadHeadBounds != null) {
            return;
        }

        if (layout.babyHeadBounds != null) {
            return;
        }

        // getLeft and the other getters are relative to the parent, so each Rect is in the
        // parent's coordinates.
        layout.momHeadBounds = new Rect();
        layout.momHeadBounds.left = layout.momHeadLayout.getLeft();
        layout.momHeadBounds.top = layout.momHeadLayout.getTop();
        layout.momHeadBounds.right = layout.momHeadLayout.getRight();
        layout.momHeadBounds.bottom = layout.momHeadLayout.getBottom();

        layout.dadHeadBounds = new Rect();
        layout.dadHeadBounds.left = layout.dadHeadLayout.getLeft();
        layout.dadHeadBounds.top = layout.dadHeadLayout.getTop();
        layout.dadHeadBounds.right = layout.dadHeadLayout.getRight();
        layout.dadHeadBounds.bottom = layout.dadHeadLayout.getBottom();

        layout.babyHeadBounds = new Rect();
        layout.babyHeadBounds.left = layout.babyHeadLayout.getLeft();
        layout.babyHeadBounds.top = layout.babyHeadLayout.getTop();
        layout.babyHeadBounds.right = layout.babyHeadLayout.getRight();
        layout.babyHeadBounds.bottom = layout.babyHeadLayout.getBottom();

        // The cast needs momHeadLayout's params to be FrameLayout.LayoutParams, or it throws
        // ClassCastException.
        int topMargin = ((FrameLayout.LayoutParams) layout.momHeadLayout.getLayoutParams()).topMargin;
        BabyScanHeadLayout.setHeadTopMargin(topMargin, layout.babyHeadLayout);
        layout.headTopMargin = topMargin;
        // removeOnGlobalLayoutListener exists only from API 16. Older devices rely on the null
        // guards above instead.
        if(Build.VERSION.SDK_INT >= 16) {
            layout.momHeadLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }

    }
}
