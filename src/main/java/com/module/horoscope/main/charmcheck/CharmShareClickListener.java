package com.module.horoscope.main.charmcheck;

import android.arch.lifecycle.EventAgent;
import android.view.View;

/**
 * Share button listener: logs the click, hides the bottom bar and shares the result layout once it
 * is ready, with a callback that shows the bar again.
 */
final class CharmShareClickListener implements View.OnClickListener {
  final CharmCheckResultDelegate delegate;

  CharmShareClickListener(CharmCheckResultDelegate delegate) {
    this.delegate = delegate;
  }

  @Override
  public final void onClick(View v) {
    EventAgent.trackShareClick("beauty");
    // Hidden before the share call so the bar is not in the captured layout.
    delegate.bottomLayout.setVisibility(View.GONE);
    delegate.shareHelper.shareWhenReady(delegate.resultLayout, new ShowCharmResultCallback(this));
  }
}
