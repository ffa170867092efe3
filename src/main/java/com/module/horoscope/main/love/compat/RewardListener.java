/*
 * RealRewardListener subclass that only keeps a reference to its owning result delegate.
 */
package com.module.horoscope.main.love.compat;

import com.module.horoscope.ad.RealRewardListener;

final class RewardListener extends RealRewardListener {
  private LoveCompatResultDelegate owner;

  RewardListener(LoveCompatResultDelegate owner) {
    this.owner = owner;
  }
}
