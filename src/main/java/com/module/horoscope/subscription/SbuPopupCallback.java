/*
 * Handles the retention dialog's buttons. Negative and cancel both log a bottom_double_exit click
 * for the popup's scene and finish the page, while positive hands the offered item to the
 * delegate's onSkuSelected.
 */
package com.module.horoscope.subscription;

import android.arch.lifecycle.EventAgent;
import android.text.TextUtils;

import com.module.horoscope.dialog.DialogCallback;

final class SbuPopupCallback implements DialogCallback {

  private SbuPopup popup;

  private SbuItem item;

  SbuPopupCallback(SbuPopup popup, SbuItem item) {
    this.popup = popup;
    this.item = item;
  }

  @Override
  public final void onNegative() {
    EventAgent.trackSubDoubleExitClick(
        popup.scene,
        "bottom_double_exit"
    );
    if (TextUtils.equals(
        this.popup.scene,
        "open"
    )) {
      this.popup.delegate.finishPage();
    } else {
      this.popup.delegate.finishPage();
    }
  }

  @Override
  public final void onPositive() {
    // Passes the item the dialog offered, which can differ from the list's selected item when a
    // yearly item was preferred.
    this.popup.delegate.onSkuSelected(this.item);
  }

  @Override
  public final void onCancel() {
    EventAgent.trackSubDoubleExitClick(
        this.popup.scene,
        "bottom_double_exit"
    );
    this.popup.delegate.finishPage();
  }
}
