/*
 * Wires the beauty PK result page's bottom bar to analytics, navigation and sharing. Cancel logs a
 * retry and goes back to the PK screen. Confirm hides the bar and shares the share layout, passing
 * this object as the transformer that shows the bar again.
 */
package com.module.horoscope.main.beautypk;

import android.arch.lifecycle.EventAgent;
import android.view.View;

import com.module.horoscope.main.ResultCallback;

import java.io.File;

import unnamed.Transformer;

final class BeautyPkFlowCallback implements ResultCallback, Transformer {
  private BeautyPkResultDelegate resultDelegate;

  BeautyPkFlowCallback(BeautyPkResultDelegate delegate) {
    resultDelegate = delegate;
  }

  @Override
  public final void onCancel() {
    EventAgent.trackRetryButtonClick("pk");
    resultDelegate.startWithPop(BeautyPkDelegate.class);
  }

  @Override
  public final void onConfirm() {
    EventAgent.trackSaveClick("pk");
    resultDelegate.bottomLayout.setVisibility(View.GONE);
    resultDelegate.shareHelper.share(resultDelegate.shareLayout, this);
  }

  @Override
  public final Object apply(Object t) {
    File file = (File) t;
    resultDelegate.bottomLayout.setVisibility(View.VISIBLE);
    // A null or missing file means the save failed, so a failure event is logged.
    if (file == null || !file.exists()) {
      EventAgent.trackSaveFailClick("pk");
    }
    return null;
  }
}
