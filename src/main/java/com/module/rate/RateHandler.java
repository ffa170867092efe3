/*
 * A main-thread Handler that carries the rate flow's state. checkRate logs a start warning under
 * GpReview, then logs either a no-network warning or another warning, and returns false on both
 * paths. reset clears the enabled flag when the dialog is dismissed.
 */
package com.module.rate;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.amazon.utils.DebugLog;
import com.amazon.utils.NetworkTable;

import kotlin.jvm.internal.Intrinsics;

final class RateHandler extends Handler {
    private String tag = "";
    /**
     * Same value as RateBean's config id.
     */
    private int messageId = 1037;

    private boolean enabled;

    public final void reset() {
        this.enabled = false;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (msg != null) {
            int what = msg.what;
            RateHelper.getKindHash();
        }

    }

    public static boolean checkRate(Activity context, String rateFrom) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(rateFrom, "rateFrom");
        DebugLog.logWarn("GpReview", "\u5f00\u59cb\u68c0\u6d4b");

        if (!NetworkTable.isNetworkConnected((Context) context)) {
            DebugLog.logWarn("GpReview", "no net");
            return false;
        } else {
            DebugLog.logWarn("GpReview", "\u9690\u79c1\u5f39\u7a97\u8fd8\u6ca1\u5c55\u793a");
            return false;
        }
    }

    public RateHandler() {
        // Bound to the main looper, so messages are handled on the UI thread whichever thread
        // created the handler.
        super(Looper.getMainLooper());
    }
}
