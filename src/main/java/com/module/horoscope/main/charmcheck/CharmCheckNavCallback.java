/*
 * Wires the charm check result page's bottom bar to analytics, navigation and sharing. Cancel logs
 * a retry and reopens the face camera. Confirm hides the bar and shares the result layout, passing
 * this object as the transformer that shows the bar again.
 */
package com.module.horoscope.main.charmcheck;

import android.arch.lifecycle.EventAgent;
import android.view.View;

import com.module.horoscope.camera.base.FaceCameraDelegate;
import com.module.horoscope.main.ResultCallback;

import java.io.File;

import unnamed.Transformer;

final class CharmCheckNavCallback implements ResultCallback, Transformer {
  private CharmCheckResultDelegate delegate;

  CharmCheckNavCallback(CharmCheckResultDelegate delegate) {
    this.delegate = delegate;
  }

  @Override
  public final void onCancel() {
    EventAgent.trackRetryButtonClick("beauty");
    delegate.startWithPop(FaceCameraDelegate.class);
  }

  @Override
  public final void onConfirm() {
    EventAgent.trackSaveClick("beauty");
    delegate.bottomLayout.setVisibility(View.GONE);
    delegate.shareHelper.share(delegate.resultLayout, this);
  }

  @Override
  public final Object apply(Object t) {
    File file = (File) t;
    delegate.bottomLayout.setVisibility(View.VISIBLE);
    // A null or missing file means the save failed, so a failure event is logged.
    if (file == null || !file.exists()) {
      EventAgent.trackSaveFailClick("beauty");
    }
    return null;
  }
}
