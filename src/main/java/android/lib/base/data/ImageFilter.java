/*
 * Contract for objects that read themselves from and write themselves to JSON.
 */
package android.lib.base.data;

import org.json.JSONObject;

public interface ImageFilter {

    void fromJson(JSONObject object);

    JSONObject toJson();
}
