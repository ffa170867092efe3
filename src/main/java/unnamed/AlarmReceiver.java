/*
 * Broadcast receiver tied to one AliveReporter; it reacts only to intents carrying the reporter's
 * key as their action and then hands control back to that reporter.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the alarm AliveReporter sets and runs its alive check again.
 */
final class AlarmReceiver extends BroadcastReceiver {
    private final AliveReporter reporter;

    AlarmReceiver(AliveReporter reporter, byte unused) {
        this.reporter = reporter;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A null intent or any other action is ignored.
        if (intent != null && reporter.getKey().equals(intent.getAction())) {
            AliveReporter.access$3300(reporter);
        }
    }
}
