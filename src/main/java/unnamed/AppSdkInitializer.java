package unnamed;

import android.app.Application;
import android.content.Context;

import android.lib.channel.track.ChannelController;

/**
 * Starts the analytics SDK, then the attribution SDK and its channel reports, once the application
 * context is registered.
 */
public final class AppSdkInitializer {

    public static void init() {
        Context context = RetryBackoff.getApplicationContext();
        AnalyticsManager.initialize(context);
        ChannelController.init((Application) context, context);
    }
}
