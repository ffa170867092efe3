/*
 * Shows the selection delegate's smoke view only while an animator runs: it is visible from the
 * start and gone at the end.
 */
package com.module.horoscope.main.tarot;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class ShowOnStartListener extends AnimatorListenerAdapter {
  private TarotSelectionDelegate delegate;
  
  ShowOnStartListener(TarotSelectionDelegate selectionDelegate) {
    this.delegate = selectionDelegate;
  }
  
  @Override
  public final void onAnimationStart(Animator animator) {
    super.onAnimationStart(animator);
    // 0 is View.VISIBLE.
    this.delegate.smokeView.setVisibility(0);
  }
  
  @Override
  public final void onAnimationEnd(Animator animator) {
    super.onAnimationEnd(animator);
    // 8 is View.GONE, so the view also stops taking layout space; a cancelled animator also ends
    // up here, because Animator calls onAnimationEnd after a cancel.
    this.delegate.smokeView.setVisibility(8);
  }
}
