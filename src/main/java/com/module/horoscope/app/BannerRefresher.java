/*
 * A/B-update callback that MainApp registers. Each update refreshes the subscription state. Only
 * for a subscribed user does it then report the last stored subscription id.
 */
package com.module.horoscope.app;

import unnamed.SubscriptionManager;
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
        SubscriptionManager.getInstance().refresh();
        // The subscription status is read after the refresh is requested.
        if (!SubscriptionManager.getInstance().isSubscribed())
        {
            return;
        }
        SubscriptionManager.reportPurchase(UserSettings.getInstance().getLastSubsId());
    }
}
