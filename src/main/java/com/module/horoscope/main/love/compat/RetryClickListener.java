/*
 * Handles the retry button on the error view. It logs the click and calls fetchCompatibility
 * again, which does nothing once the current request is cancelled.
 */
package com.module.horoscope.main.love.compat;

import android.arch.lifecycle.EventAgent;
import android.view.View;

final class RetryClickListener implements View.OnClickListener {
  private LoveCompatResultDelegate owner;

  RetryClickListener(LoveCompatResultDelegate owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    EventAgent.trackRetryClick("lovecp detail");
    owner.fetchCompatibility();
  }
}
