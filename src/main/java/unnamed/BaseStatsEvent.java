package unnamed;

/**
 * A listener of StatsEventDispatcher: it completes events with the common fields, when they are
 * created (addTimestamp), when they are sent (addDeviceInfo) and when a stored event goes into an
 * upload request (fillRequestBasic).
 */
public abstract class BaseStatsEvent {
    public abstract void addTimestamp(AnalyticsEvent event);

    public abstract void addDeviceInfo(AnalyticsEvent event);

    public abstract void fillRequestBasic(Event event);
}
