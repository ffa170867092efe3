/*
 * Sends each progress value to EventAgent as a blur event tagged "meaning"; resets do nothing.
 */
package com.module.horoscope.main.tarot;

import android.arch.lifecycle.EventAgent;

import com.module.horoscope.widget.EmptyProgressListener;

final class MeaningEventListener extends EmptyProgressListener {
  private MeaningContentDelegate delegate;
  
  MeaningEventListener(MeaningContentDelegate contentDelegate) {
    this.delegate = contentDelegate;
  }
  
  @Override
  public final void onProgress(int progress) {
    // The raw progress number is sent unscaled, so 40 is tracked as 40, and repeated values are
    // tracked again.
    EventAgent.trackBlurEx("meaning", progress);
  }
  
  @Override
  public final void onReset() {}
}
