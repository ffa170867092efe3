/*
 * Loads zodiac compatibility data for a pair of signs through JsonLoader and forwards the outcome
 * to an optional listener. The constructor sets the request key, alternate URL, cache read, path,
 * a tag from locale and signs, and the two sign parameters, and registers this object as its own
 * callback. onResult turns a successful JSON reply into a HoroscopeInfo, while loader errors and
 * failed statuses reach the listener through onError. With no listener set, results and errors are
 * dropped.
 */
package unnamed;

import com.welrelio.res.JsonLoader;
import com.welrelio.res.ResultCallback;
import com.module.horoscope.app.MainApp;
import com.module.horoscope.util.HoroscopeInfo;

import java.util.Locale;

import org.json.JSONObject;

public final class CompatibilityRequest extends JsonLoader implements ResultCallback {
    private HoroscopeInfo compatibilityData;
    private ResultCallback<HoroscopeInfo> listener;

    public boolean cancelled = false;
    private boolean responded = false;

    @Override
    public final void onResult(Object data, boolean fromCache) {
        JSONObject json = (JSONObject) data;
        this.responded = true;
        this.cancelled = false;
        // A result is delivered only when status is "success" and response_data exists. Otherwise
        // the listener gets onError.
        if (json.has("response_data") && json.optString("status").equals("success")) {
            this.compatibilityData = new HoroscopeInfo(json.optJSONObject("response_data"));
            if (this.listener != null) {
                this.listener.onResult(this.compatibilityData, fromCache);
            }
        } else if (this.listener != null) {
            // The status string, empty when the field is missing, becomes the error message, with
            // code -1.
            this.listener.onError(-1, json.optString("status"));
        }
    }

    @Override
    public final void onError(int code, String message) {
        this.responded = true;
        this.cancelled = false;
        if (this.listener != null) {
            this.listener.onError(code, message);
        }
    }

    public CompatibilityRequest(Zodiac zodiac, Zodiac zodiac1) {
        super(MainApp.getAppContext());
        // The tag joins the device language and both sign keys, giving en_compatibility_A_B for
        // language en and keys A and B.
        this.setRequestKey("http://api.example/horoscope/compatibility").setAltUrl("http://203.0.113.10/horoscope/compatibility").readCache(604800000L).setUrl("compatibility").setTag(Locale.getDefault().getLanguage() + "_compatibility_" + zodiac.getKey() + "_" + zodiac1.getKey()).putParam("sign_primary", zodiac.getKey()).putParam("sign_secondary", zodiac1.getKey()).setCallback(this);
    }

    public final CompatibilityRequest setListener(ResultCallback<HoroscopeInfo> listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public final void execute() {
        this.cancelled = true;
        super.execute();
    }
}
