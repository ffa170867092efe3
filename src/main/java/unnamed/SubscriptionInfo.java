/*
 * Subscription state read from a JSON object, which is kept for later retrieval; only the id,
 * expiry and check flags are exposed.
 */
package unnamed;

import org.json.JSONObject;

final class SubscriptionInfo
{
    public String sspId;
    public boolean expired;
    public boolean checkState;
    private boolean autoRenewing;
    private int paymentState;
    private int purchaseType;
    private int cancelReason;
    private String checkFailMsg;
    private JSONObject json;

    public boolean isActive()
    {
        checkState = true;
        return !expired;
    }

    public final void parse(JSONObject json)
    {
        this.json = json;
        // Missing keys fall back to org.json defaults: empty string, false or 0.
        sspId = json.optString("ssp_id");
        autoRenewing = json.optBoolean("auto_renewing");
        cancelReason = json.optInt("cancel_reason");
        checkState = json.optBoolean("check_state");
        checkFailMsg = json.optString("check_fail_msg");
        expired = json.optBoolean("is_expired");
        paymentState = json.optInt("payment_state");
        purchaseType = json.optInt("purchase_type");
    }

    public final JSONObject getJson()
    {
        return json;
    }
}
