package android.lib.crash;

import com.module.horoscope.widget.StateCallback;

import unnamed.AbTestManager;
import unnamed.AnalyticsManager;

public final class R implements StateCallback {
    @Override
    public final void onShow() {
    }

    @Override
    public final void onHide() {
        AbTestManager.requestAllConfigs();
        try {
            AnalyticsManager.getInstance().getConfigStore().getLoader().load();
        } catch (Exception e) {
            // Failures here are deliberately ignored.
        }
    }
}
