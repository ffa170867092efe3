/*
 * Runs the holder's blur on whatever thread executes it, logs the finish time, and only then
 * stores the result in the holder's blurredBitmap field.
 */
package com.module.horoscope.main.face;

import android.graphics.Bitmap;

import com.amazon.utils.DebugLog;

final class BlurRunnable implements Runnable {

    private FaceBitmapContainer holder;

    BlurRunnable(FaceBitmapContainer holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        Bitmap bitmap = this.holder.blur();
        String tag = FaceBitmapContainer.TAG;
        DebugLog.logError(tag, "模糊结束：" + com.amazon.utils.TimeUtils.getCurrentTimeText());
        this.holder.blurredBitmap = bitmap;
    }
}
