package unnamed;

public interface AppInfo {
	String getVersionName();
	int getVersionCode();
	String getBuildNumber();
	/**
	 * StatsReporter adds no request fields when this returns null.
	 */
	PropertyCache getParams();
	String getSignature();
	int getInstallDays();
	boolean isUpgradeUser();
	void putValue(String key, String value);
	/**
	 * The id of this install in the statistics (the uuid request field).
	 */
	String getUserId();
}
