/*
 * Keeps a process-wide queue of events, split into three in-memory lists by LoadMode and mirrored
 * in a Store. add2 writes an event to the store and to the matching list; peek copies up to a
 * count from the head of a list without removing anything; remove and its variants delete from
 * both the list and the store. When persistent, the lists are refilled from the store, up to 1000
 * events, whenever all three become empty, including at construction.
 */
package unnamed;

import android.content.Context;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.json.JSONObject;

public class TaskQueue {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile TaskQueue instance = null;

    /**
     * When false, refill never loads from the store, though events are still written to it and
     * removed from it.
     */
    private boolean persistent;
    private Vector<Event> commonItems = new Vector();
    private Vector<Event> nowItems = new Vector();
    private Vector<Event> lazyItems = new Vector();
    private Store store;

    // Reloads queued events from the store once all in-memory queues are empty.
    private void refill() {
        if (this.persistent &&
                this.commonItems.size() + this.nowItems.size() + this.lazyItems.size() <= 0) {
            List<Event> rows = null;
            if (this.persistent) {
                rows = this.store.loadEvents(1000);
            }

            if (rows != null) {
                // Loaded events go to the list of their type; a null row stops the load, leaving
                // later rows unloaded until the next refill.
                for (Event event : rows) {
                    if (event == null) {
                        return;
                    }
                    (event.getType() == LoadMode.now ? this.nowItems
                            : event.getType() == LoadMode.lazy ? this.lazyItems : this.commonItems).add(event);
                }
            }
        }

    }

    /**
     * Raises each non-null event's priority by one, both in memory and in the store, e.g. priority
     * 2 becomes 3.
     */
    public final void incrementCounts(List<Event> events) {
        Iterator iterator = events.iterator();

        while(iterator.hasNext()) {
            Event event = (Event)iterator.next();
            if(event != null) {
                event.setPriority(event.getPriority() + 1);
                this.store.updatePriority(event.getEventId(), event.getPriority());
            }
        }

    }

    private TaskQueue(Context context, boolean persistent) {
        this.store = Store.getInstance(context);
        this.persistent = persistent;
        this.refill();
    }

    /**
     * Arguments after the first call are ignored: the instance keeps the context and persistent
     * flag it was built with.
     */
    public static TaskQueue getInstance(Context context, boolean persistent) {
        if(instance == null) {
            synchronized(TaskQueue.class) {
                if(instance == null) {
                    instance = new TaskQueue(context, persistent);
                }
            }
        }

        return instance;
    }

    public final int size(LoadMode type) {
        if(LoadMode.lazy == type) {
            return this.lazyItems.size();
        } else if(LoadMode.now == type) {
            return this.nowItems.size();
        } else {
            // A null type gives 0.
            return LoadMode.common == type?this.commonItems.size():0;
        }
    }

    /**
     * Returns null for a null object. A null or common type goes to the common list. The event is
     * queued even when the store insert returns a negative id, but then null is returned and no id
     * is set on the event.
     */
    public final Event add2(LoadMode type, JSONObject object) {
        if(object == null) {
            return null;
        } else {
            Event event = new Event(type, object);
            long eventId = this.store.insert(event);
            if(LoadMode.lazy == type) {
                this.lazyItems.add(event);
            } else if(LoadMode.now == type) {
                this.nowItems.add(event);
            } else {
                this.commonItems.add(event);
            }

            if(eventId >= 0L) {
                event.setEventId(eventId);
                return event;
            } else {
                return null;
            }
        }
    }

    /**
     * Returns a new vector with up to count events from the head of the list; events stay queued.
     * E.g. 5 queued and count 3 gives the first 3, 2 queued gives both; a negative count, count 0
     * or a null type gives an empty vector.
     */
    public final Vector<Event> peek(LoadMode type, int count) {
        Vector result = new Vector();
        if(count < 0) {
            return result;
        } else if(LoadMode.lazy == type) {
            if(this.lazyItems.size() > count) {
                result.addAll(this.lazyItems.subList(0, count));
            } else if(this.lazyItems.size() > 0) {
                result.addAll(this.lazyItems);
            }

            return result;
        } else if(LoadMode.now == type) {
            if(this.nowItems.size() > count) {
                result.addAll(this.nowItems.subList(0, count));
            } else if(this.nowItems.size() > 0) {
                result.addAll(this.nowItems);
            }

            return result;
        } else {
            if(LoadMode.common == type) {
                if(this.commonItems.size() > count) {
                    result.addAll(this.commonItems.subList(0, count));
                } else if(this.commonItems.size() > 0) {
                    result.addAll(this.commonItems);
                }
            }

            return result;
        }
    }

    /**
     * Searches common, then now, then lazy, and removes only the first event with the id through
     * remove, so its store row goes too; an unknown id does nothing. Each search returns right
     * after remove, so the iterator is not used on the changed list.
     */
    public final void removeById(long eventId) {
        Iterator<Event> iterator = this.commonItems.iterator();

        Event event;
        do {
            if(!iterator.hasNext()) {
                iterator = this.nowItems.iterator();

                do {
                    if(!iterator.hasNext()) {
                        iterator = this.lazyItems.iterator();

                        do {
                            if(!iterator.hasNext()) {
                                return;
                            }

                            event = iterator.next();
                        } while(event == null || eventId != event.getEventId());

                        this.remove(event);
                        return;
                    }

                    event = iterator.next();
                } while(event == null || eventId != event.getEventId());

                this.remove(event);
                return;
            }

            event = iterator.next();
        } while(event == null || eventId != event.getEventId());

        this.remove(event);
    }

    /**
     * Removes from the list matching the event's type, deletes its store row, then refills if
     * every list is now empty.
     */
    public final void remove(Event event) {
        if(event == null) {
            return;
        }
        if(event.getType() == LoadMode.common) {
            this.commonItems.remove(event);
        } else if(event.getType() == LoadMode.now) {
            this.nowItems.remove(event);
        } else if(event.getType() == LoadMode.lazy) {
            this.lazyItems.remove(event);
        }
        this.store.removeEvent(event.getEventId());
        this.refill();
    }

    public final void removeAll(List<Event> events) {
        if(events != null && events.size() != 0) {
            Iterator iterator = events.iterator();
            while(iterator.hasNext()) {
                Event event = (Event)iterator.next();
                this.remove(event);
            }
        }
    }

    /**
     * Each id uses the same search order as removeById and removes at most one event; continue ids
     * moves on right after a match, before the iterator is used again on the changed list.
     */
    public final void removeByIds(long[] eventIds) {
        if(eventIds != null && eventIds.length != 0) {
            ids:
            for(long eventId : eventIds) {
                Iterator<Event> iterator = this.commonItems.iterator();

                Event event;
                do {
                    if(!iterator.hasNext()) {
                        iterator = this.nowItems.iterator();

                        do {
                            if(!iterator.hasNext()) {
                                iterator = this.lazyItems.iterator();

                                while(iterator.hasNext()) {
                                    event = iterator.next();
                                    if(event != null && eventId == event.getEventId()) {
                                        this.remove(event);
                                        break;
                                    }
                                }

                                continue ids;
                            }

                            event = iterator.next();
                        } while(event == null || eventId != event.getEventId());

                        this.remove(event);
                        continue ids;
                    }

                    event = iterator.next();
                } while(event == null || eventId != event.getEventId());

                this.remove(event);
            }

        }
    }
}
