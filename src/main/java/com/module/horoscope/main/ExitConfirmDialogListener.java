/*
 * Handles the exit-confirmation dialog's buttons. Positive logs a quit event and finishes the host
 * activity through the delegate, negative only logs, and both call the adapter's default handling
 * first.
 */
package com.module.horoscope.main;

import android.arch.lifecycle.EventAgent;

import com.module.horoscope.dialog.DialogCallbackAdapter;

final class ExitConfirmDialogListener extends DialogCallbackAdapter {
  private MainDelegate delegate;

  ExitConfirmDialogListener(MainDelegate delegate) {
    this.delegate = delegate;
  }

  @Override
  public final void onPositive() {
    super.onPositive();

    EventAgent.trackQuitYes();
    delegate.getHostActivity().finish();
  }

  @Override
  public final void onNegative() {
    super.onNegative();
    EventAgent.trackQuitNo();
  }
}
