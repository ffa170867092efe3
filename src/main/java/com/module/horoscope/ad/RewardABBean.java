/*
 * Holds a reward A/B config read from JSON: interval_selection becomes selection (default 0) and
 * ad_switch becomes adSwitch (default 2).
 */
package com.module.horoscope.ad;

import android.lib.base.data.DataLoadProvider;

import org.json.JSONObject;

public class RewardABBean implements DataLoadProvider
{
    private JSONObject jsonObject = null;

    private int selection = 0;
    private int adSwitch = 2;

    public RewardABBean()
    {
        selection = 0;
        adSwitch = 2;
    }

    @Override
    public final void fromJson(JSONObject json)
    {
        // Null or empty JSON keeps the defaults and leaves jsonObject untouched, so toJson keeps
        // returning null until a non-empty object arrives.
        if (json == null || json.length() <= 0)
        {
            return;
        }

        jsonObject = json;
        // Each missing key falls back on its own; for example {"ad_switch":1} gives selection 0
        // and adSwitch 1.
        selection = json.optInt("interval_selection", 0);
        adSwitch = json.optInt("ad_switch", 2);
    }
    @Override
    public String toString()
    {
        return "RewardABBean{" +
                "jsonObject=" + (jsonObject == null ? "null" : jsonObject.toString()) +
                ", selection=" + selection +
                ", adSwitch=" + adSwitch +
                '}';
    }
    @Override
    public final JSONObject toJson()
    {
        return jsonObject;
    }

    @Override
    public DataLoadProvider getData()
    {
        // Returns a new default instance rather than this one.
        return new RewardABBean();
    }

    @Override
    public int getConfigId()
    {
        return 446;
    }
}
