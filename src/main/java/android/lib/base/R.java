package android.lib.base;

import org.json.JSONObject;

/**
 * One "abinfos" entry of the app config: the bean class that parses the data of one A-B server id.
 */
public final class R {
    public String className;

    public final void parse(JSONObject json) {
        className = json.optString("className", null);
    }

    @Override
    public String toString() {
        return "{className=" + className + "}";
    }
}
