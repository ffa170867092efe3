/*
 * On each animator frame, reveals one more left-brow point of the view and requests a redraw.
 */
package com.module.horoscope.widget;

import android.animation.ValueAnimator;

final class FaceDetectLeftBrowCountUpdater implements ValueAnimator.AnimatorUpdateListener
{
    private FaceDetectView view;

    FaceDetectLeftBrowCountUpdater(FaceDetectView view)
    {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation)
    {
        // The check caps leftBrowCount at the list size, so extra frames only redraw.
        if (view.leftBrowCount < view.leftBrowPoints.size()) {
            view.leftBrowCount++;
        }
        view.postInvalidate();
    }

}
