/*
 * Chains two animations: once attached to one animator, it starts the ObjectAnimator given at
 * construction when that animator finishes.
 */
package com.module.horoscope.sbu.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

/**
 * Starts the given animator once the observed animation ends.
 */
public final class ButtonAnimationEndListener extends AnimatorListenerAdapter {

  private ObjectAnimator animator;

  ButtonAnimationEndListener(ObjectAnimator animator) {
    this.animator = animator;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    // Android also calls onAnimationEnd after a cancel, so cancelling the observed animation
    // starts the chained one too.
    animator.start();
  }
}
