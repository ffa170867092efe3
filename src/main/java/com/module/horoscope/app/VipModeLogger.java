/*
 * Listener that MainApp registers with UserSettings. On each call it logs an error-level line
 * under the tag 订阅 (subscription), saying whether the user is in VIP mode with ads off or in ad
 * mode with ads on.
 */
package com.module.horoscope.app;

import com.amazon.utils.DebugLog;

import unnamed.UserSettings;
import unnamed.VoidCallback;

final class VipModeLogger implements VoidCallback
{
    private MainApp app;

    VipModeLogger(MainApp app)
    {
        this.app = app;
    }

    @Override
    public final void execute()
    {
        if (UserSettings.getInstance().isVip())
        {
            DebugLog.logError("订阅","启动:vip模式,关闭广告");
        } else
        {
            DebugLog.logError("订阅","启动:广告模式,启动广告");
        }
    }
}
