package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.amazon.utils.DebugLog;

/**
 * The stats SDK's environment: its preferences, the manifest meta-data (MetaDataConfig: upload
 * url, upload process, app timer switch), the device and app values (DeviceInfoCollector), the
 * A-B values (PrefsAbTestStore), the alive reports, the event listeners and the upload limits. Each
 * part is made on first use and kept.
 */
final class DefaultAppEnvironment implements AppEnvironment {
    /** Most events in one upload request. */
    static final int BATCH_SIZE = 50;
    /** Lazy events that are sent at once when more of them wait. */
    static final int LAZY_MAX_COUNT = 100;
    /** Lazy events are sent when this long has passed since the last lazy upload. */
    static final long LAZY_INTERVAL_MILLIS = 60 * 60 * 1000L;

    private final Context context;
    private SharedPreferences preferences;
    private RetryBackoff retryBackoff;
    private MetaDataConfig metaData;
    private PrefsAbTestStore abTest;
    private AliveReporter aliveReporter;
    private StatsActivityFilter activityFilter;
    private StatsEventDispatcher dispatcher;
    private DeviceInfoCollector deviceInfo;
    /**
     * The upload limits: the tasks read getLaunchCount (batch size), getDayCount (lazy events
     * sent at once above it) and getFirstLaunchTime (lazy interval); no code reads the other
     * three, which give the same kinds of limit.
     */
    private final StatsSource limits = new StatsSource() {
        @Override
        public int getSessionCount() {
            return BATCH_SIZE;
        }

        @Override
        public long getInstallTime() {
            return LAZY_INTERVAL_MILLIS;
        }

        @Override
        public long getLastAliveTime() {
            return LAZY_INTERVAL_MILLIS;
        }

        @Override
        public long getFirstLaunchTime() {
            return LAZY_INTERVAL_MILLIS;
        }

        @Override
        public int getLaunchCount() {
            return BATCH_SIZE;
        }

        @Override
        public int getDayCount() {
            return LAZY_MAX_COUNT;
        }
    };

    DefaultAppEnvironment(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public synchronized ElapsedClock getElapsedClock() {
        if (retryBackoff == null) {
            retryBackoff = new RetryBackoff();
        }
        return retryBackoff;
    }

    @Override
    public synchronized SharedPreferences getPreferences() {
        if (preferences == null) {
            preferences = context.getSharedPreferences("analytics_sdk", Context.MODE_PRIVATE);
        }
        return preferences;
    }

    /**
     * No filter: every event is sent.
     */
    @Override
    public Filter getFilter() {
        return null;
    }

    /**
     * None configured: UploadManager uses DefaultPriorityStrategy.
     */
    @Override
    public RequestTransformer getRequestTransformer() {
        return null;
    }

    @Override
    public synchronized StringLookup getTimer() {
        if (metaData == null) {
            metaData = new MetaDataConfig(context);
        }
        return metaData;
    }

    @Override
    public synchronized AbTestStore getLogger() {
        if (abTest == null) {
            abTest = new PrefsAbTestStore(this);
        }
        return abTest;
    }

    @Override
    public synchronized AliveReporter getEventBus() {
        if (aliveReporter == null) {
            aliveReporter = new AliveReporter(this);
        }
        return aliveReporter;
    }

    @Override
    public synchronized ActivityFilter getActivityFilter() {
        if (activityFilter == null) {
            activityFilter = new StatsActivityFilter(context);
        }
        return activityFilter;
    }

    @Override
    public StatsSource getStorage() {
        return limits;
    }

    @Override
    public synchronized StatsEventDispatcher getAccount() {
        if (dispatcher == null) {
            dispatcher = new StatsEventDispatcher(this);
        }
        return dispatcher;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public synchronized AppInfo getCacheConfig() {
        if (deviceInfo == null) {
            deviceInfo = new DeviceInfoCollector(this);
        }
        return deviceInfo;
    }

    @Override
    public boolean isDebug() {
        return DebugLog.isEnabled();
    }

    /**
     * The time of the previous daily check; the current time is stored in its place.
     */
    @Override
    public synchronized long getTimestamp() {
        long previous = getPreferences().getLong("last_active_check_time", 0L);
        getPreferences().edit().putLong("last_active_check_time", System.currentTimeMillis()).commit();
        return previous;
    }
}
