/*
 * When the animation ends, it reaches the babyLayout and scanEndListener three owner links above
 * the given host, stops the scan, then calls onScanEnd if a listener is set.
 */
package com.module.horoscope.main.face;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class AnimationEndListener extends AnimatorListenerAdapter {

  private ScanRevealListener host;

  AnimationEndListener(ScanRevealListener host) {
    this.host = host;
  }

  @Override public final void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    host.owner.owner.owner.babyLayout.stopScan();
    if (host.owner.owner.owner.scanEndListener != null) {
      host.owner.owner.owner.scanEndListener.onScanEnd();
    }
  }
}
