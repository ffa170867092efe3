package unnamed;

import android.view.View;

/**
 * The rate dialog's close button: closes it without using the reward.
 */
final class CloseClickListener implements View.OnClickListener {
    private RateDialog dialog;

    CloseClickListener(RateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
