/*
 * Receives batches of events, either without a type or for a named event type.
 */
package unnamed;

import java.util.List;

public interface EventCallback {
    void onEventsReady(List<Event> events);

    void onEventsReadyFor(List<Event> events, String eventType);
}
