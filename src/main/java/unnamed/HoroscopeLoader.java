/*
 * Builds the forecast request for one sign and date when constructed, and runs it when load() or
 * start() is called; this object is the request's own callback. A reply goes on only when its
 * status is "success" and it carries response_data. Anything else goes through onError, so both
 * callbacks see the same failure path.
 */
package unnamed;

import android.text.TextUtils;

import com.amazon.utils.DebugLog;
import com.module.horoscope.app.MainApp;
import com.module.horoscope.util.AppUtils;
import com.welrelio.res.JsonLoader;
import com.welrelio.res.ResultCallback;

import java.util.Calendar;

import org.json.JSONObject;

/**
 * Loads one sign's forecast for one day from the horoscope service. The reply goes to a
 * ResultCallback as a HoroscopeResult (characteristics) and to a LoadCallback as a HoroscopeData
 * (the day's text; a reply for another day is reported as out of bounds).
 */
public final class HoroscopeLoader implements ResultCallback {

    private final JsonLoader request;
    private final String day;
    private ResultCallback<HoroscopeResult> resultCallback;
    private LoadCallback loadCallback;

    public HoroscopeLoader(Zodiac zodiac, Calendar calendar) {
        // day is both the request parameter and the value the reply's s_date is compared against,
        // so both sides use the same yyyy-MM-dd form.
        day = AppUtils.formatDate(calendar.getTime(), "yyyy-MM-dd");
        request = new JsonLoader(MainApp.getAppContext());
        request.setRequestKey("http://horoscope.example/horoscope/forecast")
                .putParam("zodiac", zodiac.getKey())
                .putParam("s_date", day)
                .setCallback(this);
    }

    public final HoroscopeLoader setCallback(ResultCallback<HoroscopeResult> callback) {
        resultCallback = callback;
        return this;
    }

    /**
     * This overload only stores the callback and does not start the request; call load() or
     * start() for that. Set both callbacks before executing, because onResult reads the fields
     * only when the reply arrives.
     */
    public final HoroscopeLoader load(LoadCallback callback) {
        loadCallback = callback;
        return this;
    }

    public final void load() {
        request.execute();
    }

    public final void start() {
        request.execute();
    }

    @Override
    public final void onResult(Object data, boolean isCache) {
        JSONObject json = (JSONObject) data;
        JSONObject response = json.optJSONObject("response_data");
        // A missing response_data block or any status other than "success" becomes error code 3.
        // It is reported through onError, so neither callback receives partial data.
        if (response == null || !"success".equals(json.optString("status"))) {
            onError(3, "data status no success");
            return;
        }
        DebugLog.logDebug("HoroscopeLoader", "onResult " + day + " cache=" + isCache);
        if (resultCallback != null) {
            resultCallback.onResult(new HoroscopeResult(response), isCache);
        }
        if (loadCallback != null) {
            HoroscopeData horoscopeData = new HoroscopeData(response);
            // TextUtils.equals treats two nulls as equal. A reply without s_date gets an empty
            // date from optString, which never matches day, so it ends in onCalendarOutOfBounds
            // rather than onSuccess.
            if (!TextUtils.equals(day, horoscopeData.getDate())) {
                loadCallback.onCalendarOutOfBounds("asked " + day + ", got " + horoscopeData.getDate());
            } else {
                loadCallback.onSuccess(horoscopeData, isCache);
            }
        }
    }

    @Override
    public final void onError(int code, String message) {
        if (resultCallback != null) {
            resultCallback.onError(code, message);
        }
        if (loadCallback != null) {
            loadCallback.onFail(code, message);
        }
    }
}
