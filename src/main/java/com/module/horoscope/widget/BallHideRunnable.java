/*
 * Runnable that disables and hides the owner's ball view, then cancels the ball animation on the
 * owner's layout.
 */
package com.module.horoscope.widget;

import android.view.View;

final class BallHideRunnable implements Runnable
{
    private MagicBallCallback owner;

    BallHideRunnable(MagicBallCallback arg)
    {
        this.owner = arg;
    }

    public final void run()
    {
        this.owner.layout.ballView.setEnabled(false);
        this.owner.layout.ballView.setVisibility(View.GONE);
        this.owner.layout.stopBallAnimation();
    }
}
