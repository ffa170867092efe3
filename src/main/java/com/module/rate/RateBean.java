/*
 * Holds rating settings loaded from a JSON config through the DataLoadProvider contract. getData
 * supplies a fresh instance with defaults, and fromJson fills it from the received object and
 * keeps that object for toJson.
 */
package com.module.rate;

import android.lib.base.data.DataLoadProvider;

import com.amazon.utils.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rating config for id 1037. Fields keep their initial values until fromJson gets a non-empty
 * object.
 */
public final class RateBean implements DataLoadProvider {
    private int configureId;
    /**
     * Each field's initializer equals the default passed to optInt in fromJson, so a key missing
     * from the JSON yields the same value as a bean that was never loaded.
     */
    private int funRateTop = 1;
    private int funRateTime = 30;
    private int funRateOpportunity = 4;
    private int funRateAgain = 3;
    private int adSwitch = 1;
    private JSONObject jsonObject;

    @Override
    public final int getConfigId() {
        return 1037;
    }

    @Override
    public final DataLoadProvider getData() {
        return new RateBean();
    }

    @Override
    public final JSONObject toJson() {
        // Null until fromJson has received non-empty data.
        return this.jsonObject;
    }

    @Override
    public final void fromJson(JSONObject jsonData) {
        // Each accepted object overwrites every field, so a key absent this time falls back to its
        // default even if an earlier object set it. For example, {"fun_ratetimes": 6} gives
        // funRateOpportunity 6, funRateTime 30 and configureId 0. Key names differ from field
        // names: fun_ratetime_s feeds funRateTime and fun_ratetimes feeds funRateOpportunity.
        if (jsonData != null && jsonData.length() > 0) {
            this.jsonObject = jsonData;
            this.configureId = jsonData.optInt("configure_id", 0);
            this.adSwitch = jsonData.optInt("ad_switch", 1);
            this.funRateTime = jsonData.optInt("fun_ratetime_s", 30);
            this.funRateAgain = jsonData.optInt("fun_rateagain", 3);
            this.funRateTop = jsonData.optInt("fun_ratetop", 1);
            this.funRateOpportunity = jsonData.optInt("fun_ratetimes", 4);
            DebugLog.logWarn("GpReview", "data:" + jsonData);
        }

    }

    @Override
    public String toString() {
        return "RateBean(configureId=" + this.configureId + ", funRateTop=" + this.funRateTop + ", funRateTime=" + this.funRateTime + ", funRatePpportunity=" + this.funRateOpportunity + ", funRateAgain=" + this.funRateAgain + ", adSwitch=" + this.adSwitch + ", jsonObject=" + this.jsonObject + ")";
    }

}
