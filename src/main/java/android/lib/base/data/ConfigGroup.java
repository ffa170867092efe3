/*
 * Builds a group of ImageFilter objects from JSON and writes it back out. fromJson reads a server
 * id, asks SharedState for the provider registered under that id, and adds one provider-made
 * object per JSON element to configures. toJson reverses this, emitting server_id plus a
 * configures array built from each element's own toJson.
 */
package android.lib.base.data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.SharedState;

public final class ConfigGroup implements ImageFilter{

    private int serverId;
    /**
     * Created lazily on the first non-empty configures array; fromJson only appends, so a second
     * call adds to the elements already held.
     */
    private ArrayList<ImageFilter> configures;

    public final ArrayList<ImageFilter> getConfigures() {
        return configures;
    }

    @Override public final void fromJson(JSONObject jsonObject) {
        if(jsonObject != null){
            // optInt yields 0 when server_id is absent, and that 0 is then used as the provider
            // lookup key.
            serverId = jsonObject.optInt("server_id");
            JSONArray jsonArray = jsonObject.optJSONArray("configures");
            if(jsonArray != null){
                int length = jsonArray.length();
                if(length != 0){
                    if(configures == null){
                        configures = new ArrayList<>();
                    }
                    for(int i = 0; i < length; i++){
                        JSONObject object = jsonArray.optJSONObject(i);
                        if(object != null){
                            // The lookup runs per non-null element only, so an empty or absent
                            // array never throws even when no provider is registered for serverId.
                            DataLoadProvider dataLoadProvider =
                                    SharedState.getInstance().getProvider(serverId);
                            if(dataLoadProvider == null){
                                throw new NullPointerException(
                                        "需要在arrays.xml中配置业务id：" + serverId + "的配置内容");
                            }
                            ImageFilter imageFilter = dataLoadProvider.getData();
                            imageFilter.fromJson(object);
                            configures.add(imageFilter);
                        }
                    }
                }
            }
        }
    }

    @Override public final JSONObject toJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("server_id", serverId);
            // When configures was never created, the configures key is left out entirely rather
            // than written as an empty array.
            if(configures != null){
                JSONArray array = new JSONArray();
                for (int i = 0; i < configures.size(); i++){
                    array.put(configures.get(i).toJson());
                }
                object.put("configures",array);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }
}
