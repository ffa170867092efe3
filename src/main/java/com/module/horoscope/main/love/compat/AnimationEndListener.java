/*
 * Animator listener that, when an animation ends, starts the animations of the owning
 * LoveCompatDelegate's heartSpreadLayout.
 */
package com.module.horoscope.main.love.compat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class AnimationEndListener extends AnimatorListenerAdapter {
  private LoveCompatDelegate owner;

  AnimationEndListener(LoveCompatDelegate owner) {
    this.owner = owner;
  }

  @Override
  public final void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    // The heart spread animations start only after this animation has fully finished.
    owner.heartSpreadLayout.startAnimations();
  }
}
