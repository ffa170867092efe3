/*
 * Routes a subscription popup click according to the mode at the clicked position. Mode 1 finishes
 * the page through the SbusDelegate, and mode 2 shows the popup's second view through SbuPopup.
 * Both paths update PalmScanSbuStats when the page of origin is "palm scan". For that origin, only
 * plan selections 1 and 2 act, and any other selection ignores the click. The plan bean is loaded
 * once, in the constructor.
 */
package com.module.horoscope.main.palmscan;

import android.text.TextUtils;

import com.module.horoscope.subscription.PalmScanSbuStats;
import com.module.horoscope.subscription.SbuPopup;
import com.module.horoscope.subscription.SbusDelegate;

import unnamed.CameraManager;

public final class PalmScanSbuHandler {
    private String fromPage;
    private PalmScanSbuPlanBean planBean;
    private SbuPopup sbuCallback;
    private CameraManager store;
    private SbusDelegate sbuDelegate;

    public final void handleAction(int clickPosition) {
        // clickPosition is 1-based. A value of 0, or one past the end of the mode values, throws
        // ArrayIndexOutOfBoundsException. Modes other than 1 and 2 ignore the click.
        switch (PalmScanModes.getValues()[clickPosition - 1]) {
            case 1:
                if (!TextUtils.equals(this.fromPage, "palm scan")) {
                    finishFlow(this.fromPage, this.sbuDelegate);
                    return;
                }
                // Selections 1 and 2 take the same path: with fromPage "palm scan", selection 1
                // finishes the page, while selection 3 returns with no effect.
                if (this.planBean.getPlanSelection() == 1) {
                    finishFlow(this.fromPage, this.sbuDelegate);
                    return;
                } else if (this.planBean.getPlanSelection() == 2) {
                    finishFlow(this.fromPage, this.sbuDelegate);
                    return;
                } else {
                    return;
                }
            case 2:
                if (!TextUtils.equals(this.fromPage, "palm scan")) {
                    finishFlow();
                    return;
                }
                // Same rule as mode 1, but ending in the popup's second view instead of finishing
                // the page.
                if (this.planBean.getPlanSelection() == 1) {
                    finishFlow();
                    return;
                }
                if (this.planBean.getPlanSelection() == 2) {
                    finishFlow();
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * finish the flow of the SBU.
     *
     * @param popup the {@link SbusDelegate} to finish.
     */
    private static void finishFlow(String fromPage, SbusDelegate popup) {
        if (TextUtils.equals(fromPage, "palm scan")) {
            PalmScanSbuStats.update();
        }

        popup.finishPage();
    }

    /**
     * Unlike the static overload, this ends by calling show2 on the stored SbuPopup instead of
     * finishing a page.
     */
    private void finishFlow() {
        if (TextUtils.equals(fromPage, "palm scan")) {
            PalmScanSbuStats.update();
        }

        sbuCallback.show2();
    }

    public PalmScanSbuHandler(String from, SbusDelegate delegate, SbuPopup callback) {
        this.fromPage = from;
        this.sbuDelegate = delegate;
        this.sbuCallback = callback;
        // A null from the A/B manager is replaced by a default bean, so planBean is never null in
        // handleAction.
        this.planBean = HandImageMapper.loadPlanBean();
        this.store = CameraManager.getInstance();
    }
}
