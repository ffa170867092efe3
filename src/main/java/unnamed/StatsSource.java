/*
 * Read-only accessors for session, launch and day counts and install times.
 */
package unnamed;

public interface StatsSource {
	 int getSessionCount();
	 long getInstallTime();
	 long getLastAliveTime();
	 long getFirstLaunchTime();
	 int getLaunchCount();
	 int getDayCount();
}
