package com.android.lib.soha;

import com.amazon.utils.DebugLog;

public final class R {

    public R() {
        DebugLog.logInfo("EveryDayTip", "进入EverydayTipEvent");
    }
}
