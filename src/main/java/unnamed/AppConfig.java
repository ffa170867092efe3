/*
 * Immutable settings holder whose fields take their values from constructor parameters with
 * different names.
 */
package unnamed;

public final class AppConfig {
    public final int minSize;
    public final int maxSize;
    private int quality;
    public final int count;
    public final boolean verbose;
    public final int retryCount;
    public final boolean secure;
    public final boolean debug;
    public final boolean cacheable;
    public final String name;
    public final boolean enabled;

    /**
     * Parameters land in fields named differently: logEnabled goes to enabled,
     * errorMonitoringEnabled to debug, useHttps to secure, clearCache to cacheable, timeoutPeriod
     * to retryCount and useSessionIdWhenEventIsSent to verbose.
     */
    public AppConfig(String fileName, int maxSize, int minSize, int quality, int numOfFiles, boolean logEnabled, boolean errorMonitoringEnabled, boolean useHttps, boolean clearCache, int timeoutPeriod, boolean useSessionIdWhenEventIsSent) {
        this.name = fileName;
        this.maxSize = maxSize;
        this.minSize = minSize;
        this.quality = quality;
        this.count = numOfFiles;
        this.enabled = logEnabled;
        this.debug = errorMonitoringEnabled;
        this.secure = useHttps;
        this.cacheable = clearCache;
        this.retryCount = timeoutPeriod;
        this.verbose = useSessionIdWhenEventIsSent;
    }
}
