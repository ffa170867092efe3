package unnamed;

import com.amazon.utils.NtpCallback;

/**
 * Result of the network time sync started by PendingActionTask: the time is kept as install and
 * update time; a failure schedules a retry.
 */
final class ResultHandler implements NtpCallback {
    private final PendingActionTask task;

    ResultHandler(PendingActionTask task) {
        this.task = task;
    }

    @Override
    public void onSynced(long time) {
        task.request.handler.post(new ExpandStateListener(task.request, time));
    }

    @Override
    public void onFailed() {
        task.request.scheduleRefresh();
    }
}
