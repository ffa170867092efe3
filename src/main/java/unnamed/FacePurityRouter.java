package unnamed;

import com.module.horoscope.main.charmcheck.CharmCheckResultDelegate;
import com.module.horoscope.main.router.PageRouteAction;
import com.ui.core.delegate.CoreDelegate;

/**
 * After the beauty detection: the charm check result with the shown score takes the detection
 * page's place.
 */
public final class FacePurityRouter implements PageRouteAction {
    private final float score;

    public FacePurityRouter(float score) {
        this.score = score;
    }

    @Override
    public void openPage(CoreDelegate currentPage) {
        currentPage.startWithPop(CharmCheckResultDelegate.newInstance(score));
    }
}
