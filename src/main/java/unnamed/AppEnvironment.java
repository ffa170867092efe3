/*
 * Declares the accessors an environment implementation must supply: an Android Context and
 * SharedPreferences, a debug flag, a timestamp, and collaborator objects such as an ElapsedClock,
 * a Filter and a RequestTransformer.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public interface AppEnvironment {
    ElapsedClock getElapsedClock();

    SharedPreferences getPreferences();

    Filter getFilter();

    RequestTransformer getRequestTransformer();

    StringLookup getTimer();

    AbTestStore getLogger();

    AliveReporter getEventBus();

    ActivityFilter getActivityFilter();

    StatsSource getStorage();

    StatsEventDispatcher getAccount();

    Context getContext();

    AppInfo getCacheConfig();

    boolean isDebug();

    long getTimestamp();
}
