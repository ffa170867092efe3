/*
 * Finish listener that returns the charm check result page to the main screen through its
 * backToMain method.
 */
package com.module.horoscope.main.charmcheck;

import com.module.horoscope.widget.Finishable;

final class BackToMainListener implements Finishable {
  private CharmCheckResultDelegate delegate;

  BackToMainListener(CharmCheckResultDelegate delegate) {
    this.delegate = delegate;
  }

  @Override
  public final void onFinish() {
    delegate.backToMain();
  }
}
