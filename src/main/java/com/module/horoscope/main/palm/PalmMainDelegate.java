/*
 * Entry page of the palm flow, built on PalmDelegate's question page. It logs a "palmistry" page
 * show when visible. On destroy it clears all five stored groups and the PalmManager singleton so
 * the next run starts fresh, then asks EventAgent to show a recommend dialog on the host activity.
 */
package com.module.horoscope.main.palm;

import android.arch.lifecycle.EventAgent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

public class PalmMainDelegate extends PalmDelegate {

    @Override
    public final void onSupportVisible() {
        super.onSupportVisible();
        EventAgent.trackPageShow("palmistry");
    }

    @Override
    public final void onViewCreated(@Nullable Bundle savedInstanceState, View rootView) {
        super.onViewCreated(savedInstanceState, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PalmManager manager = PalmManager.getInstance(this);
        manager.mainGroup = null;
        manager.lineGroup = null;
        manager.handGroup = null;
        manager.fingerGroup = null;
        manager.resultGroup = null;
        PalmManager.instance = null;
        EventAgent.showRecommendDialog(getHostActivity(), "palmistry");
    }
}
