/*
 * Analytics event that holds its payload both as JSON text and as a parsed JSONObject, along with
 * a type, priority, timestamp and storage id.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class Event {
    /**
     * -1 marks an event that has no id assigned yet.
     */
    private long eventId = -1;
    private int priority = 0;
    private LoadMode type = LoadMode.common;
    private long timestamp;
    private String data;
    private JSONObject json;

    /**
     * The no-arg form leaves json null and timestamp 0, so setters fill it in and getJson parses
     * later.
     */
    Event() {
    }

    Event(LoadMode type, JSONObject json) {
        this.type = type;
        this.json = json;
        // The text form is captured once here. Later edits to the passed JSONObject do not change
        // data.
        this.data = json.toString();
        this.timestamp = System.currentTimeMillis();
    }

    public final int getPriority() {
        return priority;
    }

    final void setPriority(int priority) {
        this.priority = priority;
    }

    final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final void setData(String data) {
        this.data = data;
    }

    /**
     * Parses data on first use and caches the result. When data is empty or invalid, a fresh empty
     * JSONObject is returned and nothing is cached, so the next call tries to parse again.
     */
    public final JSONObject getJson() {
        if (json != null) {
            return json;
        }
        if (!TextUtils.isEmpty(this.data)) {
            try {
                this.json = new JSONObject(this.data);
                return this.json;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return new JSONObject();
    }

    public final String getData() {
        return this.data;
    }

    public final LoadMode getType() {
        return this.type;
    }

    public final void setType(int typeCode) {
        this.type = LoadMode.fromValue(typeCode);
    }

    final void setEventId(long eventId) {
        this.eventId = eventId;
    }

    final int getTypeCode() {
        return this.type.getValue();
    }

    public final long getEventId() {
        return this.eventId;
    }
}
