package unnamed;

import android.arch.lifecycle.EventAgent;

import com.module.horoscope.dialog.DialogCallbackAdapter;
import com.module.horoscope.main.horoscopes.today.luck.LuckNumberColorDelegate;

/**
 * Callback of the lucky page's rate-to-unlock dialog: back closes it without a rating, which is
 * tracked as a close of the "lucky" rate dialog.
 */
final class LuckNumberDialog extends DialogCallbackAdapter {
    private LuckNumberRouter router;
    private LuckNumberColorDelegate delegate;

    LuckNumberDialog(LuckNumberRouter luckNumberRouter, LuckNumberColorDelegate luckNumberColorDelegate) {
        this.router = luckNumberRouter;
        this.delegate = luckNumberColorDelegate;
    }

    @Override
    public final void onCancel() {
        super.onCancel();
        EventAgent.trackGpRateClose("lucky");
    }
}
