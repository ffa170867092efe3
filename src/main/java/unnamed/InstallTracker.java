/*
 * Singleton that reads the last alive time and the first-installed version code from tracker
 * storage on first access. If no first-install code is stored, it records the current package
 * version code as the first install, then notifies listeners.
 */
package unnamed;

import com.amazon.utils.PackageUtils;
import com.module.horoscope.app.MainApp;

public final class InstallTracker extends ListenerHub {
	private static InstallTracker instance;
	private int firstInstallVersionCode;
	private int currentVersionCode;
	private long lastAliveTime = 0L;

	private InstallTracker() {
		this.lastAliveTime = tracker.getLong(" key_last_alive_time");
		this.firstInstallVersionCode = tracker.getInt(" key_first_install_versioncode", 0);
		this.currentVersionCode = PackageUtils.getVersionCode(MainApp.getAppContext(), MainApp.getAppContext().getPackageName());
		// Zero is the getInt default and means nothing is stored yet. Persisting the current code
		// keeps it fixed on later launches.
		if (this.firstInstallVersionCode == 0) {
			this.firstInstallVersionCode = this.currentVersionCode;
			tracker.putInt(" key_first_install_versioncode", this.firstInstallVersionCode);
		}

		this.notifyListeners();
	}

	public static InstallTracker getInstance() {
		if (instance == null) {
			instance = new InstallTracker();
		}

		return instance;
	}

	public final void markSplashPolicyShown() {
		tracker.remove("key_is_show_splash_policy_view");
	}
}
