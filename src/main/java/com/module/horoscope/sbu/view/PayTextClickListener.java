/*
 * Callback given to the TabItem over the price in SbuVideoLayout.setupPayText; onComplete
 * subscribes to the item's SKU through SubscriptionManager.
 */
package com.module.horoscope.sbu.view;

import com.module.horoscope.main.TabListener;
import com.module.horoscope.subscription.SbuItem;

import unnamed.SubscriptionManager;

final class PayTextClickListener implements TabListener {
    PayTextClickListener(
            SbuVideoLayout sbuVideoLayout, SbuItem sbuItem) {
        layout = sbuVideoLayout;
        item = sbuItem;
    }

    private SbuVideoLayout layout;
    private SbuItem item;

    @Override
    public final void onComplete() {
        // Reads the layout's activity at call time, so setActivity must already have run.
        SubscriptionManager.getInstance().subscribe(layout.activity, item.getSkuDetails().getSku());
    }
}
