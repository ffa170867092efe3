package unnamed;

import org.json.JSONObject;

/**
 * The day's horoscope text of one sign, read from the "daily" block of a forecast reply.
 */
public final class HoroscopeData {

    private final String date;
    private final String content;

    public HoroscopeData(JSONObject json) {
        date = json.optString("s_date");
        JSONObject forecast = json.optJSONObject("forecast");
        JSONObject daily = forecast == null ? null : forecast.optJSONObject("daily");
        content = daily == null ? "" : daily.optString("content");
    }

    public final String getDate() {
        return date;
    }

    public final String getContent() {
        return content;
    }
}
