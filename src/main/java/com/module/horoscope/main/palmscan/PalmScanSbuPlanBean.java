/*
 * Holds one remote setting for config id 1039: the integer plan_selection, which defaults to 1.
 * fromJson keeps the accepted JSON and reads the setting from it. toJson returns the last accepted
 * object, or null if none was accepted.
 */
package com.module.horoscope.main.palmscan;

import android.lib.base.data.DataLoadProvider;

import org.json.JSONObject;

public class PalmScanSbuPlanBean implements DataLoadProvider {

    private JSONObject jsonObject = null;

    private int planSelection = 1;

    public PalmScanSbuPlanBean() {
        planSelection = 1;
    }


    @Override
    public final void fromJson(JSONObject jsonObject) {
        // A null or empty object is ignored, so the previous JSON and selection stay in place.
        if (jsonObject != null && jsonObject.length() > 0) {
            this.jsonObject = jsonObject;

            // optInt falls back to 1 when the key is missing or its value cannot be read as a
            // number.
            planSelection = jsonObject.optInt("plan_selection", 1);
        }
    }

    @Override
    public final JSONObject toJson() {
        return this.jsonObject;
    }

    public final int getPlanSelection() {
        return planSelection;
    }

    @Override
    public String toString() {
        return "PalmScanSbuPlanBean{" +
                "jsonObject=" + (jsonObject == null ? "null" : jsonObject.toString()) +
                ", planSelection=" + planSelection +
                '}';
    }

    @Override
    public DataLoadProvider getData() {
        // Returns a new default instance (selection 1, no JSON), not this one.
        return new PalmScanSbuPlanBean();
    }

    @Override
    public int getConfigId() {
        return 1039;
    }
}
