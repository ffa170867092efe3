package unnamed;

import android.arch.lifecycle.EventAgent;

import com.amazon.utils.PrefsStore;
import com.module.horoscope.app.MainApp;
import com.module.horoscope.rate.GpReviewState;

/**
 * What the rate-to-unlock dialog remembers, in the system prefs: whether its reward (VIP for a
 * 5-star rating) has been used, and how many 5-star ratings were recorded.
 */
public final class RateDataManager {

    private static final RateDataManager INSTANCE = new RateDataManager();

    private final PrefsStore prefs;

    private RateDataManager() {
        this.prefs = EventAgent.getSystemPrefs(MainApp.getAppContext());
    }

    public static RateDataManager getInstance() {
        return INSTANCE;
    }

    /**
     * 1 once the user has reviewed the app in the store, else 0.
     */
    public final int getRateState() {
        return GpReviewState.isReviewsSucceeded() ? 1 : 0;
    }

    /**
     * 0 while the reward is unused, 1 after markRated.
     */
    public final int getStatus() {
        return this.prefs.getInt("rate_unlock_status", 0);
    }

    public final void markRated() {
        this.prefs.putInt("rate_unlock_status", 1);
    }

    /**
     * The number of 5-star ratings recorded by handleFlags.
     */
    public final int getSelectedCount() {
        return this.prefs.getInt("rate_five_star_count", 0);
    }

    /**
     * Records a finished rating; stars is the level the user chose (5 from the dialog).
     */
    public final void handleFlags(int stars) {
        this.prefs.putInt("rate_five_star_count", getSelectedCount() + 1);
    }
}
