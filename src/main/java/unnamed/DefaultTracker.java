package unnamed;

import android.app.Activity;

/**
 * The activity filter of the app-time tracker when the environment has none: every activity
 * counts for the app time, and the root activity of its task is the main one.
 */
final class DefaultTracker implements ActivityFilter {
    private final AppForegroundTracker owner;

    DefaultTracker(AppForegroundTracker owner) {
        this.owner = owner;
    }

    @Override
    public final boolean shouldFilterTimer(Activity activity) {
        return activity != null;
    }

    @Override
    public final boolean shouldFilterMain(Activity activity) {
        return activity != null && activity.isTaskRoot();
    }
}
