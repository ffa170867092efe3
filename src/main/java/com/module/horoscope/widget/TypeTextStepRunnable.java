/*
 * Types one step: shows one more character of the view's full text and restarts the timer, or,
 * once all is shown, stops the timer and calls onCancel.
 */
package com.module.horoscope.widget;

final class TypeTextStepRunnable implements Runnable {
    private TypeTextTimerTask target;
    TypeTextStepRunnable(TypeTextTimerTask timerTask){
        this.target = timerTask;
    }
    @Override
    public final void run() {
        // The shown length is the progress, e.g. full text "abc" showing "ab" next shows "abc".
        if (target.typeTextView.getText().toString().length() < target.typeTextView.text.length()) {
            target.typeTextView.setText(target.typeTextView.text.substring(0, target.typeTextView.getText().toString().length() + 1));


            TypeTextView.startTypeTimer(target.typeTextView);
        } else {
            target.typeTextView.cancelTimer();

            if(target.typeTextView.typeListener != null){
                target.typeTextView.typeListener.onCancel();
            }
        }
    }


}
