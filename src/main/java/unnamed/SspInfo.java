/*
 * Holds three SSP strings, turns them into a JSON object, and offers a helper that starts an
 * analytics event with a fixed code.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

final class SspInfo {
    private String sspId;
    private String sspToken;
    private String sspPkg;

    public SspInfo(String sspId, String sspToken, String sspPkg) {
        this.sspId = sspId;
        this.sspToken = sspToken;
        this.sspPkg = sspPkg;
    }

    /**
     * When put fails, the error is printed and the object is returned holding only the fields
     * added before the failure.
     */
    public final JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ssp_id", this.sspId);
            jsonObject.put("ssp_token", this.sspToken);
            jsonObject.put("ssp_pkg", this.sspPkg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Uses the fixed code 218. AnalyticsManager must already exist, since getInstance is not
     * checked for null here.
     */
    static EventBuilder createEvent(String eventId) {
        return AnalyticsManager.getInstance().logEvent(218, eventId);
    }
}
