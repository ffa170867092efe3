/*
 * Fills analytics events with app and device details taken from an AppEnvironment. addDeviceInfo
 * adds the upgrade flag, version, SDK version, a network class, install days and an optional A/B
 * group. fillRequestBasic copies cached PropertyCache values into a request's JSON. Where they go
 * depends on whether that JSON already holds a basic or stats object. addTimestamp stamps the time
 * of the call.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public final class StatsReporter extends BaseStatsEvent {
	private AppEnvironment provider;

	@Override
	public final void addDeviceInfo(AnalyticsEvent event) {
		AppInfo appInfo = this.provider.getCacheConfig();
		// Key checking is suspended here and restored by closeKeyCheck at the end, so any new put
		// belongs between the two calls.
		event.skipKeyCheck();
		// The upgrade flag is sent as the number 1 or 0.
		event.putNumber("is_upgrade_user", Integer.valueOf(appInfo.isUpgradeUser() ? 1 : 0));
		event.putString("version_name", appInfo.getVersionName());
		event.putNumber("version_code", Integer.valueOf(appInfo.getVersionCode()));
		event.putString("stats_sdk_version", "3.0.0.4ea57cb");
		Context context = this.provider.getContext();
		String networkType;
		// Without the network-state permission the type is reported as OTHER and is not queried.
		if (Logger.hasPermission(context, "android.permission.ACCESS_NETWORK_STATE")) {
			ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
			NetworkInfo networkInfo;
			// Network type 1 is Wi-Fi
			if (connectivityManager != null && (networkInfo = connectivityManager.getNetworkInfo(1)) != null && networkInfo.isConnectedOrConnecting()) {
				networkType = "WIFI";
			} else {
				// Maps telephony network type codes to a generation. For example, 13 gives 4G,
				// while unlisted codes such as 0 give OTHER.
				switch (((TelephonyManager) context.getSystemService("phone")).getNetworkType()) {
					case 1:
					case 2:
					case 4:
					case 7:
					case 11:
						networkType = "2G";
						break;
					case 3:
					case 5:
					case 6:
					case 8:
					case 9:
					case 10:
					case 12:
					case 14:
					case 15:
						networkType = "3G";
						break;
					case 13:
						networkType = "4G";
						break;
					default:
						networkType = "OTHER";
				}
			}
		} else {
			networkType = "OTHER";
		}

		event.putString("net", networkType);
		event.putNumber("install_days", Integer.valueOf(appInfo.getInstallDays()));
		int abTestGroup = this.provider.getLogger().getServiceAbTest();
		// A value of -1 means no A/B group, so the abtest field is left out.
		if (abTestGroup != -1) {
			event.putNumber("abtest", Integer.valueOf(abTestGroup));
		}

		event.closeKeyCheck();
	}

	@Override
	public final void fillRequestBasic(Event event) {
		PropertyCache params = this.provider.getCacheConfig().getParams();
		// Without cached params the event is left unchanged.
		if (params != null) {
			JSONObject json;
			// If the JSON has neither basic nor stats, params are written straight into the
			// top-level JSON through JsonFillWriter. Otherwise they go into a nested basic object.
			if (!event.getJson().has("basic") && !event.getJson().has("stats")) {
				json = event.getJson();
				if (json == null) {
					json = new JSONObject();
				}

				params.copyTo(new JsonFillWriter(this, json));

				try {
					// For src 112, the app signature is added as sign_md5 unless already present.
					// getInt throws JSONException if src is missing or not numeric; the exception
					// is caught and only printed.
					if (json.getInt("src") == 112 && !json.has("sign_md5")) {
						json.put("sign_md5", AnalyticsManager.getInstance().getConfigStore().getCacheConfig().getSignature());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				json = null;

				try {
					// If only stats exists, basic is absent and this throws, so a new object is
					// used below.
					json = event.getJson().getJSONObject("basic");
				} catch (JSONException e) {
					e.printStackTrace();
				}

				if (json == null) {
					json = new JSONObject();
				}

				// putFieldIfMissing keeps values already in basic, whereas the fields written with
				// put below overwrite them.
				putFieldIfMissing(json, params, "product_id");
				putFieldIfMissing(json, params, "package_name");
				putFieldIfMissing(json, params, "os");
				putFieldIfMissing(json, params, "phone_model");
				putFieldIfMissing(json, params, "os_version");
				putFieldIfMissing(json, params, "imsi");
				putFieldIfMissing(json, params, "imei");

				try {
					// The cached uuid is written as android_id, and only when it is a String.
					Object uuid = params.get("uuid");
					if (uuid instanceof String) {
						json.put("android_id", (String) uuid);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					Object googleAid = params.get("google_aid");
					if (googleAid instanceof String) {
						json.put("google_aid", (String) googleAid);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					// Sent here as a boolean, unlike the 0/1 number in addDeviceInfo. A missing
					// value counts as 0 and becomes false.
					json.put("is_upgrade_user", params.getInt("is_upgrade_user", 0) == 1);
				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					Object channel = params.get("channel");
					// Only String or Number values are copied; other types are skipped.
					if (channel instanceof String || channel instanceof Number) {
						json.put("channel", channel);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					Object mediaSource = params.get("media_source");
					if (mediaSource instanceof String || mediaSource instanceof Number) {
						json.put("media_source", mediaSource);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					Object campaign = params.get("campaign");
					if (campaign instanceof String || campaign instanceof Number) {
						json.put("campaign", campaign);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				putFieldIfMissing(json, params, "os_language");
				putFieldIfMissing(json, params, "country");
				putFieldIfMissing(json, params, "dpi");
				// Screen size comes from the system display metrics, not from params, and
				// overwrites any existing width and height.
				DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();

				try {
					json.put("screen_width", displayMetrics.widthPixels);
				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					json.put("screen_height", displayMetrics.heightPixels);
				} catch (Exception e) {
					e.printStackTrace();
				}

				putFieldIfMissing(json, params, "version_name");
				putFieldIfMissing(json, params, "version_code");
				putFieldIfMissing(json, params, "stats_sdk_version");

				try {
					// Storing the object under basic adds the key, or replaces it when the object
					// was freshly created.
					event.getJson().put("basic", json);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

	}

	// Copies the cached value under the key with its stored type, unless the object already has it.
	private static void putFieldIfMissing(JSONObject json, PropertyCache params, String key) {
		if (!json.has(key)) {
			// Types are checked in the order string, number, boolean, date, and the first match
			// wins. A key with none of these types is skipped.
			if (params.hasString(key)) {
				try {
					json.put(key, params.getString(key));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if (params.hasNumber(key)) {
				try {
					json.put(key, params.getNumber(key));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if (params.hasBoolean(key)) {
				try {
					json.put(key, params.getBoolean(key));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if (params.hasDate(key)) {
				try {
					// Dates are stored as epoch milliseconds.
					json.put(key, params.getDate(key).getTime());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

	}

	public StatsReporter(AppEnvironment provider) {
		this.provider = provider;
	}

	@Override
	public final void addTimestamp(AnalyticsEvent event) {
		// Uses the time at which this method is called.
		event.putDate("time_stamp", new Date());
	}
}
