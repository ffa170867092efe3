package unnamed;

import android.app.Activity;

/**
 * Tells which activities the app-time statistics count (timer) and which is the main one.
 */
public interface ActivityFilter {
    boolean shouldFilterTimer(Activity activity);

    boolean shouldFilterMain(Activity activity);
}
