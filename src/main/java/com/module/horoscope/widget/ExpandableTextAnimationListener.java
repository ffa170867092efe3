/*
 * Drives an ExpandableTextView's state around its expand or collapse animation, setting the text
 * alpha at the start and clearing the running state at the end.
 */
package com.module.horoscope.widget;

import android.view.animation.Animation;

final class ExpandableTextAnimationListener implements Animation.AnimationListener {
    private ExpandableTextView textView;

    @Override
    public final void onAnimationStart(Animation animation) {
        // Applies the view's stored alpha to its inner text through the static helper before the
        // first animated frame.
        ExpandableTextView.setViewAlpha(textView.textView, textView.alphaValue);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Clears the finished animation and resets the animating flag on the outer view.
        textView.clearAnimation();
        textView.animating = false;

        if (textView.expandStateListener != null) {
            ScanAnimationListener listener = textView.expandStateListener;
            boolean collapsed = textView.collapsed;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    ExpandableTextAnimationListener(ExpandableTextView expandableTextView) {
        this.textView = expandableTextView;
    }
}
