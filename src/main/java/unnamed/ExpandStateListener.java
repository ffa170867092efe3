package unnamed;

/**
 * Applies a network time (ms) on the clock's thread: it becomes the synced time and, where not
 * stored yet, the install time and this version's update time.
 */
final class ExpandStateListener implements Runnable {
    private final NtpClock clock;
    private final long ntpTime;

    ExpandStateListener(NtpClock clock, long ntpTime) {
        this.clock = clock;
        this.ntpTime = ntpTime;
    }

    @Override
    public void run() {
        // A time of 0 means the server sent none.
        if (ntpTime <= 0) {
            return;
        }
        clock.ntpTime = ntpTime;
        clock.systemTimeAtSync = System.currentTimeMillis();
        clock.syncFinished = true;
        clock.saveInstallNtpTime(ntpTime);
        clock.saveUpdateNtpTime(ntpTime);
    }
}
