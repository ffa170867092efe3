/*
 * Transformer that shows the PK result page's bottom layout again whatever it receives, and
 * returns null.
 */
package com.module.horoscope.main.beautypk;

import android.view.View;

import unnamed.Transformer;

final class ShowWinnerCallback implements Transformer {
  private BeautyPkResultDelegate resultDelegate;

  ShowWinnerCallback(BeautyPkResultDelegate delegate) {
    resultDelegate = delegate;
  }

  @Override
  public final Object apply(Object t) {
    resultDelegate.bottomLayout.setVisibility(View.VISIBLE);
    return null;
  }
}
