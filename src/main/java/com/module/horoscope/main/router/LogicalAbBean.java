/*
 * Holds an A/B test config read by id 1062 and exposes two integer settings, which default to 1
 * and 2 unless a non-empty JSON object supplies them. getInstance asks the AppCore A/B manager for
 * a parsed bean and falls back to a default instance, so callers never get null.
 */
package com.module.horoscope.main.router;

import android.lib.base.data.DataLoadProvider;

import com.amazon.utils.DebugLog;

import org.json.JSONObject;

public class LogicalAbBean implements DataLoadProvider {

    /**
     * Set only by a non-empty parse, so toJson returns null for a default instance.
     */
    private JSONObject jsonObject = null;

    private int logicalChoice = 1;

    private int mobilitySwitch = 2;

    public LogicalAbBean() {
        this.logicalChoice = 1;
        this.mobilitySwitch = 2;
    }

    @Override
    public final void fromJson(JSONObject jsonObject) {
        // Null or empty JSON leaves both fields at their defaults. A missing key still falls back
        // on its own, so {"logical_choice":3} gives 3 and 2.
        if (jsonObject != null && jsonObject.length() > 0) {
            this.jsonObject = jsonObject;
            this.logicalChoice = jsonObject.optInt("logical_choice", 1);
            this.mobilitySwitch = jsonObject.optInt("mobility_switch", 2);
        }
    }

    @Override
    public final JSONObject toJson() {
        return this.jsonObject;
    }

    public final int getLogicalChoice() {
        return logicalChoice;
    }

    public final int getMobilitySwitch() {
        return mobilitySwitch;
    }

    @Override
    public String toString() {
        return "LogicalAbBean{" +
                "jsonObject=" + (jsonObject == null ? "null" : jsonObject.toString()) +
                ", logicalChoice=" + logicalChoice +
                ", mobilitySwitch=" + mobilitySwitch +
                '}';
    }

    /**
     * 按配置 id 1062 读取配置，取不到时使用默认值.
     */
    public static LogicalAbBean getInstance() {
        LogicalAbBean serverBean = android.lib.base.AppCore.getInstance().getAbTestManager().getData(1062, LogicalAbBean.class);
        if (serverBean == null) {
            serverBean = new LogicalAbBean();
        }
        DebugLog.logDebug("LogicalAbBean", "serverId：1062" + "    LogicalAbBean-->" + serverBean.toString());
        return serverBean;
    }

    @Override
    public DataLoadProvider getData() {
        // Returns a new default bean rather than this one; its values change only through
        // fromJson.
        return new LogicalAbBean();
    }

    @Override
    public int getConfigId() {
        return 1062;
    }

}
