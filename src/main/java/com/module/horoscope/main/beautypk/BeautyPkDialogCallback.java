package com.module.horoscope.main.beautypk;

import com.module.horoscope.dialog.DialogCallbackAdapter;

/**
 * Retry prompt after a failed analysis. Both buttons report the same message; positive runs the
 * analysis again, negative resets the page.
 */
final class BeautyPkDialogCallback extends DialogCallbackAdapter {
  private BeautyPkDelegate pkDelegate;
  private String message;

  BeautyPkDialogCallback(BeautyPkDelegate delegate, String message) {
    pkDelegate = delegate;
    this.message = message;
  }

  @Override
  public final void onPositive() {
    super.onPositive();
    pkDelegate.reportEventTwo(message);
    pkDelegate.onBothReady();
  }

  @Override
  public final void onNegative() {
    super.onNegative();
    pkDelegate.reportEventThree(message);
    pkDelegate.reset();
  }
}
