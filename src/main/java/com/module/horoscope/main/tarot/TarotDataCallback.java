/*
 * Gets the tarot card list for the selection delegate and posts the follow-up work to the
 * toolbar's UI message queue.
 */
package com.module.horoscope.main.tarot;

import com.welrelio.res.ResultCallback;

import java.util.List;

final class TarotDataCallback implements ResultCallback {
  final TarotSelectionDelegate delegate;
  
  TarotDataCallback(TarotSelectionDelegate selectionDelegate) {
    this.delegate = selectionDelegate;
  }
  
  @Override
  public final void onResult(Object result, boolean flag) {
    // The result must be a List or the cast throws ClassCastException; the flag is ignored.
    List list = (List) result;
    // The list is stored before the post, so it is already set when the posted runnable runs.
    this.delegate.cards = list;
    this.delegate.toolbar.post(new CardPositionRunnable(this, list));
  }
  
  @Override
  public final void onError(int code, String message) {
    // On error, the delegate's cards keep their earlier value.
    this.delegate.toolbar.post(new CardLayoutRunnable(this));
  }
}
