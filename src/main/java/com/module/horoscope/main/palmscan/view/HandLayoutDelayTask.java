package com.module.horoscope.main.palmscan.view;

/**
 * Starts the finger animation; HandLayoutEndListener2 carries on when it ends.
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
        this.layout.fingerAnimLayout.animateOut(new HandLayoutEndListener2(this));
    }
}
