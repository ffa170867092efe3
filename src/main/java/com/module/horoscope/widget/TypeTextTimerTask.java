package com.module.horoscope.widget;

import java.util.TimerTask;

/**
 * Each Timer tick posts one TypeTextStepRunnable to the view's queue, so each text step runs on
 * the UI thread rather than the timer thread.
 */
final class TypeTextTimerTask extends TimerTask {
    final TypeTextView typeTextView;

    @Override
    public final void run() {
        typeTextView.post(new TypeTextStepRunnable(this));
    }

    TypeTextTimerTask(TypeTextView typeTextView) {
        this.typeTextView = typeTextView;
    }
}
