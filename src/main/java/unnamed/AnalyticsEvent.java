/*
 * Builds an analytics event as a PropertyCache seeded with the event name under "event" and the
 * source under "src". Public put methods funnel into putParam, which rejects reserved keys while
 * key checking is on, and they return the event for chaining. send picks an AnalyticsManager path
 * by runtime subclass, upload picks an UploadManager queue by LoadMode, and dispatch hands the
 * event to the configured account.
 */
package unnamed;

import java.util.Date;
import java.util.Iterator;
import java.util.Random;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AnalyticsEvent {

    /**
     * Cleared by closeKeyCheck or skipKeyCheck; nothing sets it back.
     */
    private boolean keyCheckEnabled = true;
    private static final Pattern RESERVED_KEYS;
    private PropertyCache params = new PropertyCache();
    String eventName;
    private float sampleRate = 0.0F;
    private float sampleJitter = 0.0F;
    private boolean silent = false;
    private int source;

    static {
        // matches() needs the whole key, so "os" is reserved but "os_x" is not; without
        // CASE_INSENSITIVE the UNICODE_CASE flag has no effect, so "OS" passes.
        RESERVED_KEYS = Pattern.compile("\\b(product_id|os|os_version|os_language|channel|country|phone_model|imsi|imei|android_id|package_name|version_name|version_code|src|dpi|screen_wh|screen_width|screen_height|net|install_days|stats_sdk_version|is_upgrade_user|stats|basic)\\b", Pattern.UNICODE_CASE);
        new Random();
    }

    final boolean isNotSilent() {
        return !this.silent;
    }


    public AnalyticsEvent(int source, String eventName) {
        this.eventName = eventName;
        this.source = source;
       // Stored directly, bypassing putParam, because "src" is reserved and would throw while the
       // check is on.
       this.params.put("event", (Object) this.eventName);
       this.params.put("src", (Object) Integer.valueOf(this.source));
    }

    private void putParam(String key, Object value) {
        if (this.keyCheckEnabled && isReservedKey(key)) {
            // Thrown before anything is stored, so a rejected key leaves the cache unchanged.
            throw new UnsupportedOperationException("key:" + key + "是默认的，不能串改，如需改动，closeKeyCheck()关闭Key检查");
        } else {
           this.params.put(key, value);
        }
    }

    private static boolean isReservedKey(String key) {
        return RESERVED_KEYS.matcher(key).matches();
    }

    public final AnalyticsEvent closeKeyCheck() {
      this.keyCheckEnabled = false;
      return this;
    }

    public AnalyticsEvent putDate(String key, Date value) {
      this.putParam(key, value);
      return this;
    }



    public AnalyticsEvent setSilent(boolean silent) {
      this.silent = silent;
      return this;
    }


    public JSONObject toJson() {
        return this.params.toJSON();
    }

    /**
     * Keeps the boxed type: Integer 5 becomes 6 and Double 1.5 becomes 2.5. A missing key starts
     * at Integer 1, other Number types such as Short stay unchanged, and Integer.MAX_VALUE wraps
     * to MIN_VALUE. Writes bypass the reserved-key check.
     */
    public final void increment(String key) {
        Number value = this.params.getNumber(key);
        if (value != null) {
            if (value instanceof Integer) {
                this.params.put(key, Integer.valueOf(((Integer)value).intValue() + 1));
            } else if (value instanceof Long) {
                this.params.put(key, Long.valueOf(((Long)value).longValue() + 1L));
            } else if (value instanceof Float) {
                this.params.put(key, Float.valueOf(((Float)value).floatValue() + 1.0F));
            } else if (value instanceof Double) {
                this.params.put(key, Double.valueOf(((Double)value).doubleValue() + 1.0D));
            }
        } else {
            this.params.put(key, Integer.valueOf(1));
        }

    }

    public final String getEventName() {
        return this.eventName;
    }

    public final int getSource() {
        return this.source;
    }

    public AnalyticsEvent putNumber(String key, Number number) {
      this.putParam(key, number);
      return this;
    }

    public AnalyticsEvent putString(String key, String string) {
      this.putParam(key, string);
      return this;
    }



    /**
     * A JSONException is only printed. A reserved key throws UnsupportedOperationException, which
     * is not caught here, and keys copied before it stay stored.
     */
    protected AnalyticsEvent putAll(JSONObject json) {
        try {
            Iterator it = json.keys();
            while (it.hasNext()) {
                String key = (String) it.next();
                this.putParam(key, json.get(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }


    public final boolean isEvent(String eventName) {
        return this.eventName.equals(eventName);
    }


    public AnalyticsEvent send() {
        // The types are checked in this order, and an event of none of them is returned without
        // being sent.
        if (this instanceof EventBuilder) {
            AnalyticsManager.getInstance().sendEventRecord((EventBuilder)this);
        } else if (this instanceof SessionEvent) {
            AnalyticsManager.getInstance().sendSessionRecord((SessionEvent)this);
        } else if(this instanceof TimedAnalyticsEvent) {
            AnalyticsManager.getInstance().sendRecord((TimedAnalyticsEvent)this);
        }

        return this;
    }


    public final boolean isSourceEvent(String eventName) {
        // True only when the source is 511 and the name matches: source 511 with name "open" gives
        // true for "open", and source 510 gives false.
        return 511 == this.source && this.eventName.equals(eventName);
    }

    protected final void dispatch() {
        AnalyticsManager.getInstance().getConfigStore().getAccount().dispatch(this);
    }

    /**
     * Numbers and dates keep their type; any other value is stored as its string, and null
     * removes the key.
     */
    protected final void putValue(String key, Object value) {
        // Routes through the overridable put methods, so a subclass override of putNumber, putDate
        // or putString also applies here.
        if (value instanceof Number) {
            putNumber(key, (Number) value);
        } else if (value instanceof Date) {
            putDate(key, (Date) value);
        } else {
            putString(key, value == null ? null : String.valueOf(value));
        }
    }

    /**
     * Hands the event to the upload queue of the mode; a null mode lets UploadManager.dispatch
     * choose.
     */
    protected final void upload(LoadMode mode) {
        UploadManager uploader = UploadManager.getInstance();
        if (mode == null) {
            uploader.dispatch(this);
        } else if (mode == LoadMode.now) {
            uploader.sendNow(this);
        } else if (mode == LoadMode.lazy) {
            uploader.sendLazy(this);
        } else {
            // Any mode other than now or lazy falls through to the common queue.
            uploader.sendCommon(this);
        }
    }

    public final AnalyticsEvent skipKeyCheck() {
        this.keyCheckEnabled = false;
        return this;
    }

    /**
     * Returns the live cache, not a copy; writes through it skip the reserved-key check.
     */
    public final PropertyCache getParams() {
        return this.params;
    }
}
