/*
 * Runnable that, when run, dismisses the TipPopupWindow it was given; it also holds the
 * BeautyScoreStore passed alongside.
 */
package unnamed;

import com.module.horoscope.camera.TipPopupWindow;

final class DismissDialogTask implements Runnable {
    private BeautyScoreStore host;
    private TipPopupWindow dialog;

    DismissDialogTask(BeautyScoreStore host, TipPopupWindow dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        this.dialog.dismiss();
    }
}
