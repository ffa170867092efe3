/*
 * Settles the number picker after a scroll, on the looper it is given. A SCROLL_MSG polls the
 * picker's scroller every 32 ms while it runs. Once the scroller stops, any leftover offset is
 * snapped to the nearest item boundary, and a SCROLL_RESULT_MSG carrying the old and new index is
 * scheduled. That result message goes to the secondary handler when the picker asks for it, and
 * otherwise comes back here to handleScrollResult. Scroll state is set to 1 while motion continues
 * and back to 0 once nothing is left to snap.
 */
package com.module.horoscope.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class ScrollHandler extends Handler
{
    // Message types: keep polling the scroller / deliver the final scroll result.
    private static final int SCROLL_MSG = 1;
    private static final int SCROLL_RESULT_MSG = 2;
    private static final long SCROLL_DELAY_MS = 32L;

    private NumberPickerView picker;

    ScrollHandler(NumberPickerView picker, Looper looper)
    {
        super(looper);
        this.picker = picker;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        switch (msg.what) {
            case SCROLL_MSG:
                if (!picker.scroller.isFinished()) {
                    if (picker.scrollState == 0) {
                        picker.setScrollState(1);
                    }

                    final Message nextMessage = NumberPickerView.createMessage(SCROLL_MSG, 0, 0, msg.obj);
                    picker.handler.sendMessageDelayed(nextMessage, SCROLL_DELAY_MS);
                } else {
                    int delayMillis = 0;
                    final int index;
                    // anyhow reset the position
                    if (picker.pendingOffset != 0) {
                        if (picker.scrollState == 0) {
                            picker.setScrollState(1);
                        }
                        // Past half an item upward, snap forward by itemHeight plus offset. With
                        // itemHeight 100 and offset -70, the scroll is 30 px, the delay 90 ms and
                        // the scroll duration 270 ms.
                        if (picker.pendingOffset < -picker.itemHeight / 2) {
                            delayMillis = (int) ((picker.itemHeight + picker.pendingOffset) * 300.0f / picker.itemHeight);
                            picker.scroller.startScroll(0, picker.scrollY, 0, picker.pendingOffset + picker.itemHeight,
                                    delayMillis * 3);
                            index = picker.getIndexForPosition(picker.scrollY + picker.itemHeight + picker.pendingOffset);
                        } else {
                            // Otherwise scroll back by the offset itself. With offset -30 and
                            // itemHeight 100, the delay is 90 ms and the duration 270 ms.
                            delayMillis = (int) (-picker.pendingOffset * 300.0f / picker.itemHeight);
                            picker.scroller.startScroll(0, picker.scrollY, 0, picker.pendingOffset,
                                    delayMillis * 3);
                            index = picker.getIndexForPosition(picker.scrollY + picker.pendingOffset);
                        }

                        picker.postInvalidate();
                    } else {
                        picker.setScrollState(0);
                        index = picker.getIndexForPosition(picker.scrollY);
                    }

                    // The shift doubles the delay, so with no leftover offset the result message
                    // is sent at once.
                    final Message nextMessage = NumberPickerView.createMessage(SCROLL_RESULT_MSG, picker.currentIndex, index, msg.obj);
                    if (picker.useSecondaryHandler) {
                        picker.secondaryHandler.sendMessageDelayed(nextMessage, delayMillis << 1);
                    } else {
                        picker.handler.sendMessageDelayed(nextMessage, delayMillis << 1);
                    }
                }
                break;

            case SCROLL_RESULT_MSG:
                picker.handleScrollResult(msg.arg1, msg.arg2, msg.obj);
                break;

            default:
                break;
        }
    }
}
