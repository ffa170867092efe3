package com.module.horoscope.main.palmscan.view;

/**
 * Starts the finger animation; HandLayoutFingerEndListener carries on when it ends.
 */
final class HandLayoutDelayTask implements Runnable
{

    final HandLayout layout;

    HandLayoutDelayTask(HandLayout layout)
    {
        this.layout = layout;
    }

    @Override
    public final void run()
    {
        this.layout.fingerAnimLayout.animateOut(new HandLayoutFingerEndListener(this));
    }
}
