package unnamed;

/**
 * Retries a failed network time sync after NtpClock.retryInterval, at most NtpClock.maxRetryCount
 * times.
 */
final class PollRunnable implements Runnable {
    private final NtpClock clock;

    PollRunnable(NtpClock clock) {
        this.clock = clock;
    }

    @Override
    public void run() {
        if (clock.syncFinished || clock.syncAttempts >= NtpClock.maxRetryCount) {
            return;
        }
        clock.syncAttempts++;
        clock.handler.postDelayed(clock.syncRunnable, NtpClock.retryInterval);
    }
}
