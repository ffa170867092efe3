package unnamed;

/**
 * Picks the upload queue (now, common or lazy) of an event.
 */
public interface RequestTransformer {
    LoadMode transform(AnalyticsEvent event);
}
