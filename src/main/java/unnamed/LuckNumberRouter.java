/*
 * Decides what opening the lucky-number page does. Subscribers advance at once and may also see
 * the rating dialog with back disabled. Otherwise, logical choice 1 opens the subscription page
 * for a result. In any other case the rating dialog may show with back enabled and with dismiss
 * and callback hooks.
 */
package unnamed;

import com.module.horoscope.main.horoscopes.today.luck.LuckNumberColorDelegate;
import com.module.horoscope.main.router.LogicalAbBean;
import com.module.horoscope.main.router.PageRouteAction;
import com.module.horoscope.subscription.SbusDelegate;
import com.ui.core.delegate.CoreDelegate;

public final class LuckNumberRouter implements PageRouteAction {
    
    @Override
    public final void openPage(CoreDelegate iClientPage) {
        // The page must be a LuckNumberColorDelegate, otherwise this cast throws
        // ClassCastException.
        LuckNumberColorDelegate luckNumberColorDelegate = (LuckNumberColorDelegate) iClientPage;
        RateDialog rateDialogNew = new RateDialog(iClientPage.getHostActivity(), "lucky");
        rateDialogNew.setDismissible(false);
        if (SubscriptionManager.getInstance().isSubscribed()) {
            luckNumberColorDelegate.advanceStep();
            if (CameraManager.getInstance().shouldShowForSubscriber()) {
                rateDialogNew.setBackCallbackEnabled(false).show();
                // The tracked flag is 1 for the subscriber path and 0 for the non-subscriber path.
                android.arch.lifecycle.EventAgent.trackGpRateShow("lucky", 1);
                return;
            }
            return;
        }
        if (LogicalAbBean.getInstance().getLogicalChoice() == 1) {//LogicalChoice=1
            // The subscription page's result comes back to this page under request code 1002.
            iClientPage.startForResult(SbusDelegate.newInstance(new SbusSource("lucky")), 1002);
            return;
        }
        if (CameraManager.getInstance().shouldShow()) {
            // The dismiss listener checks subscription again, so subscribing while the dialog is
            // open still advances the step when it closes.
            rateDialogNew.setOnDismissListener(new LuckDialogDismissListener(this, luckNumberColorDelegate));
            rateDialogNew.setCallback(new LuckNumberDialog(this, luckNumberColorDelegate));
            rateDialogNew.setBackCallbackEnabled(true).show();
            android.arch.lifecycle.EventAgent.trackGpRateShow("lucky", 0);
        }
    }
}
