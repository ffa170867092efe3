/*
 * Runs once each time FunctionDelegate posts it from onVisible, reading the cards and report flags
 * the delegate exposes. A card whose flag is still false and that shows any area on screen gets
 * its show event sent and its flag set. A card that is off screen at that moment is not retried by
 * this run.
 */
package com.module.horoscope.main.function;

import android.arch.lifecycle.EventAgent;
import android.graphics.Rect;

// Reports the show event of each feature card once it lies inside the scroll view's visible area.
final class VisibilityReportTask implements Runnable
{
    private FunctionDelegate delegate;

    VisibilityReportTask(FunctionDelegate d) {
        delegate = d;
    }

    @Override
    public final void run() {
        Rect scrollBounds = new Rect();
        // getLocalVisibleRect below writes each card's own visible area into this same rect, so
        // the rect serves as scratch space shared by the five checks.
        delegate.scrollView.getHitRect(scrollBounds);

        if (!delegate.charmReported) {
            if (delegate.charmCheckLayout.getLocalVisibleRect(scrollBounds)) {
                // The charm and PK cards send their contentTag, so the event shows whether a
                // stored result was displayed.
                EventAgent.trackButtonBeautyShow(delegate.charmCheckLayout.getContentTag());
                delegate.charmReported = true;
            }
        }

        if (!delegate.beautyPkReported) {
            if (delegate.beautyPkLayout.getLocalVisibleRect(scrollBounds)) {
                EventAgent.trackButtonPkShow(delegate.beautyPkLayout.getContentTag());
                delegate.beautyPkReported = true;
            }
        }

        if (!delegate.smileReported) {
            if (delegate.smileScoreLayout.getLocalVisibleRect(scrollBounds)) {
                EventAgent.trackButtonSmileShow();
                delegate.smileReported = true;
            }
        }

        if (!delegate.faceMatchReported) {
            if (delegate.faceMatchLayout.getLocalVisibleRect(scrollBounds)) {
                EventAgent.trackButtonFaceMatchShow();
                delegate.faceMatchReported = true;
            }
        }

        if (!delegate.pastPresentReported) {
            if (delegate.pastAndPresentLayout.getLocalVisibleRect(scrollBounds)) {
                EventAgent.trackButtonPastLifeShow();
                delegate.pastPresentReported = true;
            }
        }
    }
}
