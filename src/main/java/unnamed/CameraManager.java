package unnamed;

import com.module.horoscope.rate.GpReviewState;

/**
 * When the rate dialog may show on a feature's result. A user who has already reviewed the app
 * is never asked again. The rate-to-unlock dialog (shouldShow) may show on any result; the one
 * after an unlocked result (shouldShowForSubscriber) shows once per visit, a visit starting with
 * init() when a feature page opens and ending with release().
 */
public final class CameraManager {

    private static final CameraManager INSTANCE = new CameraManager();

    private boolean visitOpen;

    private CameraManager() {
    }

    public static CameraManager getInstance() {
        return INSTANCE;
    }

    public final void init() {
        visitOpen = true;
    }

    public final void release() {
        visitOpen = false;
    }

    public final boolean shouldShow() {
        return !GpReviewState.isReviewsSucceeded();
    }

    /**
     * True at most once per visit: the first call takes the visit's prompt.
     */
    public final boolean shouldShowForSubscriber() {
        if (!visitOpen || GpReviewState.isReviewsSucceeded()) {
            return false;
        }
        visitOpen = false;
        return true;
    }
}
