/*
 * Reward-ad listener that keeps a TimeMachineDelegate but adds no behaviour of its own to
 * RealRewardListener.
 */
package com.module.horoscope.main.face;

import com.module.horoscope.ad.RealRewardListener;

final class DelegateRewardListener extends RealRewardListener {

    private TimeMachineDelegate delegate;

    DelegateRewardListener(TimeMachineDelegate delegate) {
        this.delegate = delegate;
    }

}
