/*
 * Transformer that shows the charm result page's bottom layout again after a share, reaching it
 * through the share listener's delegate, and returns null.
 */
package com.module.horoscope.main.charmcheck;

import android.view.View;

import unnamed.Transformer;

final class ShowCharmResultCallback implements Transformer {
  private CharmShareClickListener shareClickListener;

  ShowCharmResultCallback(CharmShareClickListener listener) {
    shareClickListener = listener;
  }

  @Override
  public final Object apply(Object t) {
    shareClickListener.delegate.bottomLayout.setVisibility(View.VISIBLE);
    return null;
  }
}
