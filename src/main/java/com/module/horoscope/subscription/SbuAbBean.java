/*
 * Holds a subscription A/B configuration parsed from JSON; toJson returns the last object that
 * fromJson accepted, or null before that.
 */
package com.module.horoscope.subscription;

import android.lib.base.data.DataLoadProvider;

import org.json.JSONException;
import org.json.JSONObject;

public final class SbuAbBean implements DataLoadProvider {

  private JSONObject configJson;

  private int userTraceId;

  private int configureId;

  /**
   * Starts at 1 and keeps its current value when the JSON has no wad_switch key.
   */
  private int wadSwitch = 1;

  @Override
  public final android.lib.base.data.DataLoadProvider getData() {
    return new SbuAbBean();
  }

  public final int getUserTraceId() {
    return this.userTraceId;
  }

  @Override
  public final int getConfigId() {
    return 1038;
  }

  @Override
  public final JSONObject toJson() {
    return this.configJson;
  }

  @Override
  public final void fromJson(JSONObject json) {
    // Null or empty JSON is ignored, so every field keeps its previous value; ids missing from
    // accepted JSON read as 0.
    if (json != null) {
      if (json.length() > 0) {
        this.configJson = json;
        this.configureId = json.optInt("configure_id", 0);
        this.userTraceId = json.optInt("user_trace_id", 0);
        this.wadSwitch = json.optInt("wad_switch", this.wadSwitch);
      }
    }
  }
}
