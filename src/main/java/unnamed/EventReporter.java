package unnamed;

/**
 * May add values to the alive and active events of AliveReporter before they are sent.
 */
public interface EventReporter {
    void onAliveEvent(EventBuilder event);

    void onActiveEvent(EventBuilder event);
}
