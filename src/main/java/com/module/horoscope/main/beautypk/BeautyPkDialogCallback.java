package com.module.horoscope.main.beautypk;

import com.module.horoscope.dialog.DialogCallbackAdapter;

/**
 * Both buttons pass the same message; confirmPk precedes startPkFlow, and cancelPk precedes
 * resetPkFlow.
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
    pkDelegate.confirmPk(message);
    pkDelegate.startPkFlow();
  }

  @Override
  public final void onNegative() {
    super.onNegative();
    pkDelegate.cancelPk(message);
    pkDelegate.resetPkFlow();
  }
}
