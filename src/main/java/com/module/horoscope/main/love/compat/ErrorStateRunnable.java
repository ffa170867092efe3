/*
 * Runnable posted by LoveCompatResultDelegate.onError. On the view's thread it switches the page
 * to the error state, hides the choose-again text and logs the failure code and message.
 */
package com.module.horoscope.main.love.compat;

import android.arch.lifecycle.EventAgent;
import android.view.View;

final class ErrorStateRunnable implements Runnable {
  private LoveCompatResultDelegate owner;
  private int code;
  private String message;

  ErrorStateRunnable(LoveCompatResultDelegate owner, int code, String message) {
    this.owner = owner;
    this.code = code;
    this.message = message;
  }

  @Override
  public final void run() {
    // State 1 is the view that holds the retry button.
    owner.stateView.setViewState(1);
    owner.chooseAgainText.setVisibility(View.GONE);
    EventAgent.trackFailPage("lovecp detail", code, message);
  }
}
