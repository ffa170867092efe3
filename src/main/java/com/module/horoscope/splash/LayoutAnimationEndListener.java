/*
 * When the splash Lottie animation ends, opens the next page through ImageRouter with the layout's
 * delegate, which must be set before that moment.
 */
package com.module.horoscope.splash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.amazon.utils.ImageRouter;

final class LayoutAnimationEndListener extends AnimatorListenerAdapter {

  private SplashLayout layout;

  LayoutAnimationEndListener(SplashLayout layout) {
    this.layout = layout;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    new ImageRouter().openPage(layout.delegate);
  }
}
