/*
 * When run, stores the full text and delay in the target TypeTextView, clears its shown text,
 * starts its typing timer, then calls the type listener's onFinish at once if one is set.
 */
package com.module.horoscope.widget;

final class TypeTextRunnable implements Runnable {

    private TypeTextView target;
    private String text;
    private int index;

    TypeTextRunnable(TypeTextView target, String text, int index) {
        this.target = target;
        this.text = text;
        this.index = index;
    }

    @Override
    public final void run() {
        target.text = text;
        target.charDelay = index;
        target.setText("");
        TypeTextView.startTypeTimer(target);
        if (null != target.typeListener) {
            target.typeListener.onFinish();
        }
    }
}
