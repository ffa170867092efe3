package com.module.horoscope.app;

import unnamed.BillingManager2;
import unnamed.UserSettings;

final class BannerRefresher implements android.lib.base.ab.AbUpdateCallback
{
    private MainApp app;

    BannerRefresher(MainApp app)
    {
        this.app = app;
    }

    @Override
    public final void onAbUpdated()
    {
        // Refresh runs first, so the subscription check below sees the updated state.
        BillingManager2.getInstance().refresh();
        if (!BillingManager2.getInstance().isSubscribed())
        {
            return;
        }
        // Only subscribed users report, using the last stored subscription id.
        BillingManager2.reportPurchase(UserSettings.getInstance().getLastSubsId());
    }
}
