/*
 * When the rating dialog from LuckNumberRouter closes, advances the luck delegate's step only if
 * the user is subscribed at the moment of dismissal.
 */
package unnamed;

import android.content.DialogInterface;

import com.module.horoscope.main.horoscopes.today.luck.LuckNumberColorDelegate;

final class LuckDialogDismissListener implements DialogInterface.OnDismissListener {
    private LuckNumberRouter router;
    private LuckNumberColorDelegate delegate;

    LuckDialogDismissListener(LuckNumberRouter luckNumberRouter, LuckNumberColorDelegate luckNumberColorDelegate) {
        this.router = luckNumberRouter;
        this.delegate = luckNumberColorDelegate;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (SubscriptionManager.getInstance().isSubscribed()) {
            this.delegate.advanceStep();
        }
    }
}
