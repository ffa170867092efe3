/*
 * Runs the selection delegate's card picker when a view is clicked, if a picker is set.
 */
package com.module.horoscope.main.tarot;

import android.view.View;

final class TarotClickListener implements View.OnClickListener {
  private TarotSelectionDelegate delegate;
  
  TarotClickListener(TarotSelectionDelegate selectionDelegate) {
    this.delegate = selectionDelegate;
  }
  
  @Override
  public final void onClick(View view) {
    // The picker is read at click time, so one assigned later still runs; with none set, the click
    // is ignored.
    if (this.delegate.cardPicker != null)
      this.delegate.cardPicker.execute(); 
  }
}
