/*
 * Reward listener that only stores the result delegate it was created with; it adds no behaviour
 * of its own to RealRewardListener.
 */
package com.module.horoscope.main.baby;

import com.module.horoscope.ad.RealRewardListener;

final class BabyPredictRewardListener extends RealRewardListener {
    private BabyPredictResultDelegate delegate;

    BabyPredictRewardListener(BabyPredictResultDelegate delegate) {
        this.delegate = delegate;
    }
}
