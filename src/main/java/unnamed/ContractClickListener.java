package unnamed;

import android.arch.lifecycle.EventAgent;
import android.view.View;

import com.module.horoscope.app.AppConfig;
import com.module.rate.RateHelper;

/**
 * The rate dialog's contact button (shown below 5 stars): opens the feedback mail to the support
 * address, then unlocks like a rating and closes the dialog.
 */
final class ContractClickListener implements View.OnClickListener {
    private RateDialog dialog;

    ContractClickListener(RateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        EventAgent.trackGpRateContact(RateDialog.getPlace(this.dialog));
        RateHelper.sendFeedbackEmail(this.dialog.getContext(), AppConfig.getSupportEmail());
        RateDialog.onSubmit(this.dialog);
        RateDialog.onDismiss(this.dialog);
    }
}
