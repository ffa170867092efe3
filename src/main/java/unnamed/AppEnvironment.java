package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public interface AppEnvironment {
    ElapsedClock getDeviceInfo();

    SharedPreferences getPreferences();

    Filter getNetwork();

    RequestTransformer getExecutor();

    StringLookup getTimer();

    Logger getLogger();

    AliveReporter getEventBus();

    ActivityFilter getTracker();

    StatsSource getStorage();

    EventDispatcher2 getAccount();

    Context getContext();

    AppInfo getCacheConfig();

    boolean isDebug();
}
