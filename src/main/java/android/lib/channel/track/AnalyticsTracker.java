/*
 * Eagerly created singleton that holds the application context and a StateCallback config. init
 * stores the context, then starts the AppsFlyer SDK with a ConversionListener built around this
 * instance. setConfig only replaces the stored callback and does not touch the SDK.
 */
package android.lib.channel.track;

import android.app.Application;
import android.content.Context;

import com.module.horoscope.widget.AnalyticsCallback;
import com.module.horoscope.widget.StateCallback;

public final class AnalyticsTracker {

    private static AnalyticsTracker instance = new AnalyticsTracker();

    Context appContext;
    StateCallback config;

    private AnalyticsCallback conversionListener = new ConversionListener(this);

    private AnalyticsTracker() {
    }

    public static void init(Application application, Context context) {
        // Stores the application context rather than the passed one, so an Activity passed in is
        // not retained.
        instance.appContext = context.getApplicationContext();

        com.appsflyer.AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", instance.conversionListener, instance.appContext);
        com.appsflyer.AppsFlyerLib.getInstance().startTracking(application, "YOUR_APPSFLYER_DEV_KEY");
        com.appsflyer.AppsFlyerLib.getInstance().Xbtdzmu();

    }

    public static void setConfig(StateCallback config) {
        instance.config = config;
    }
}
