/*
 * Runnable that animates the palm line layout out and passes PalmEndAnimListener to run when that
 * animation ends.
 */
package com.module.horoscope.main.palmscan.view;

final class HandLayoutStartTask implements Runnable
{
    final HandLayout layout;

    HandLayoutStartTask(HandLayout layout)
    {
        this.layout = layout;
    }
    @Override
    public final void run()
    {
        this.layout.palmLineAnimLayout.animateOut(new PalmEndAnimListener(this));
    }
}
