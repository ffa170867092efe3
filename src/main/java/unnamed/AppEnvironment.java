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

    EventDispatcher2 getAccount();

    Context getContext();

    AppInfo getCacheConfig();

    boolean isDebug();

    long getTimestamp();
}
