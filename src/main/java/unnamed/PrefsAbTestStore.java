/*
 * Keeps two A/B test numbers in the environment's preferences, each cached in a field where -1
 * means not yet read. getUserLoseRate draws a bucket once and keeps it; setServiceAbTest stores a
 * value that getServiceAbTest returns, and reports to the event bus when it changes.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Build;

import java.util.Random;

public final class PrefsAbTestStore implements AbTestStore {
    private AppEnvironment configStore;
    private int loseRate;
    private int abTestValue;

    public PrefsAbTestStore(AppEnvironment appEnvironment) {
        this.loseRate = -1;
        this.abTestValue = -1;
        this.configStore = appEnvironment;
    }

    /**
     * Returns a bucket in 1..100: the cached value, else the stored one, else nextInt(100)+1
     * committed to preferences. Any value outside 1..100 counts as unset.
     */
    @Override
    public final int getUserLoseRate() {
        if (this.loseRate > 100 || this.loseRate <= 0) {
            this.loseRate = this.configStore.getPreferences().getInt("user_lose_rate", -1);
            SharedPreferences sharedPreferences;
            if (this.loseRate > 100 || this.loseRate <= 0) {
                // nextInt(100) yields 0..99, so adding 1 gives 1..100: a draw of 0 becomes 1 and
                // 99 becomes 100.
                this.loseRate = new Random().nextInt(100) + 1;
                sharedPreferences = this.configStore.getPreferences();
                sharedPreferences.edit().putInt("user_lose_rate", this.loseRate).commit();
            }
        }
        return this.loseRate;
    }

    @Override
    public final void setServiceAbTest(int i) {
        // The old value is read before the write so that the change check below compares old with
        // new.
        int i2 = getServiceAbTest();
        // apply writes in the background and exists from API 9; older devices fall back to the
        // synchronous commit.
        if (Build.VERSION.SDK_INT >= 9) {
            this.configStore.getPreferences().edit().putInt("service_ab_test", i).apply();
        } else {
            this.configStore.getPreferences().edit().putInt("service_ab_test", i).commit();
        }
        this.abTestValue = i;
        AliveReporter eventBus = this.configStore.getEventBus();
        if (i2 != i && eventBus != null) {
            eventBus.reportAbAlive();
        }
    }

    @Override
    public final int getServiceAbTest() {
        // Only a positive value is cached, so a stored 0 or negative value is read again from
        // preferences on each call.
        if (this.abTestValue > 0) {
            return this.abTestValue;
        }
        this.abTestValue = this.configStore.getPreferences().getInt("service_ab_test", this.abTestValue);
        return this.configStore.getPreferences().getInt("service_ab_test", -1);
    }
}
