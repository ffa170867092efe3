/*
 * Periodic task for AliveReporter. It first clears its own pending posts from the owner's handler.
 * It reports activity when a OneShotFlag built from the stored timestamp and the current time
 * grants it. It then calls AliveReporter.access$3300 with the owner.
 */
package unnamed;

final class PeriodicCheckRunnable implements Runnable
{
    private AliveReporter owner;

    PeriodicCheckRunnable(AliveReporter owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        owner.handler.removeCallbacks(this);

        if (com.amazon.utils.OneShotFlag.forNewDay(owner.appContext.getTimestamp(), System.currentTimeMillis()).takeFlag())
            owner.reportActive();

        AliveReporter.access$3300(owner);
    }
}
