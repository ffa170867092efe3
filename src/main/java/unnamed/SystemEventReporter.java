package unnamed;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

/**
 * Adds the system state of the app to the alive and active events: whether its notifications are
 * enabled (eb_key1, 1 or 0).
 */
final class SystemEventReporter implements EventReporter {
    private final Context context;

    SystemEventReporter(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public final void onAliveEvent(EventBuilder event) {
        putSystemState(event);
    }

    @Override
    public final void onActiveEvent(EventBuilder event) {
        putSystemState(event);
    }

    private void putSystemState(EventBuilder event) {
        event.put("eb_key1", NotificationManagerCompat.from(context).areNotificationsEnabled() ? 1 : 0);
    }
}
