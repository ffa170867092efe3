/*
 * Process-wide singleton holding user preferences backed by the tracker store it inherits. The
 * constructor loads each value once, and the getters serve the cached copies. Each setter updates
 * the field and writes it straight back; only setVip also notifies the hub's listeners.
 */
package unnamed;

import android.text.TextUtils;

public final class UserSettings extends ListenerHub
{
    private static UserSettings instance;

    /**
     * Created lazily on the first call.
     */
    public static UserSettings getInstance()
    {
        if (instance == null)
            instance = new UserSettings();

        return instance;
    }

    private int zodiacId = -1;
    private boolean vip;
    private String lastSubsId;
    private int subsUserTraceId;

    private UserSettings()
    {
        // Defaults when nothing is stored: zodiac -1, not VIP, empty subscription id, trace id 0.
        this.zodiacId = tracker.getInt("current_zodiacId_id", -1);
        this.vip = tracker.getBoolean("is_vip", false);
        this.lastSubsId = tracker.getString("subs_last_id", "");
        this.subsUserTraceId = tracker.getInt("subs_user_trace_id", 0);
    }

    public final boolean isVip()
    {
        return this.vip;
    }

    public final void setVip(boolean vip)
    {
        this.vip = vip;
        tracker.putBoolean("is_vip", this.vip);
        this.notifyListeners();
    }

    public final String getLastSubsId()
    {
        return lastSubsId;
    }

    public final void setLastSubsId(String subsId)
    {
        // Null or empty input is stored as an empty string, so the getter returns a non-null value
        // after this call.
        lastSubsId = TextUtils.isEmpty(subsId) ? "" : subsId;
        tracker.putString("subs_last_id", lastSubsId);
    }

    public final int getZodiacId()
    {
        return zodiacId;
    }

    public final void setZodiacId(int zodiacId)
    {
        this.zodiacId = zodiacId;
        tracker.putInt("current_zodiacId_id", this.zodiacId);
    }

    public final void setSubsUserTraceId(int subsUserTraceId)
    {
        this.subsUserTraceId = subsUserTraceId;
        tracker.putInt("subs_user_trace_id", this.subsUserTraceId);
    }

    public final int getSubsUserTraceId()
    {
        return subsUserTraceId;
    }
}
