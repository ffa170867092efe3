/*
 * Runnable that refreshes remote config. It uses ConfigFetcher with a ResultHandler when the
 * NtpClock picks the old path, and otherwise asks AbTestManager using the first shared server id.
 */
package unnamed;

import com.amazon.utils.ConfigFetcher;

public final class PendingActionTask implements Runnable {
    final NtpClock request;

    public PendingActionTask(NtpClock handler) {
        this.request = handler;
    }

    @Override
    public final void run() {
        if (this.request.useOldVersion()) {
            ResultHandler requester = new ResultHandler(this);
            ConfigFetcher.fetchConfigs(this.request.appContext, requester);

        } else if (SharedState.getInstance().serverIds != null && SharedState.getInstance().serverIds.length > 0) {
            AbTestManager manager = AbTestManager.INSTANCE;
            AbTestManager.requestConfig(SharedState.getInstance().serverIds[0]);
        }
    }
}
