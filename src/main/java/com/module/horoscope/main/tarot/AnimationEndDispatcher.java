/*
 * Chains a finished animation into the slide-in of the ad video layout on the shared selection
 * delegate.
 */
package com.module.horoscope.main.tarot;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class AnimationEndDispatcher extends AnimatorListenerAdapter {
  final TarotSelectionDelegate delegate;
  
  AnimationEndDispatcher(TarotSelectionDelegate selectionDelegate) {
    this.delegate = selectionDelegate;
  }
  
  @Override
  public final void onAnimationEnd(Animator animator) {
    super.onAnimationEnd(animator);
    // The new listener gets this dispatcher, so it can reach the same delegate through the
    // delegate field.
    this.delegate.adVideoLayout.slideIn(new SelectionStartAnimatorListener(this));
  }
}
