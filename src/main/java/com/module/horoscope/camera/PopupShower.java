/*
 * Places a TipPopupWindow relative to an anchor view, using the anchor's position on screen at the
 * time run executes.
 */
package com.module.horoscope.camera;

import android.view.Gravity;
import android.view.View;

final class PopupShower implements Runnable {
    private TipPopupWindow popup;
    private View anchor;

    PopupShower(TipPopupWindow pop, View v) {
        this.popup = pop;
        this.anchor = v;
    }

    @Override
    public final void run() {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);

        // x is half the anchor's left edge plus 20, and y puts the popup's measured height above
        // the anchor's top, shifted down 50 px. For example, an anchor at (400, 1200) with height
        // 100 gives (220, 1150).
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] - location[0] / 2 + 20, location[1] - popup.contentHeight + 50);
    }
}
