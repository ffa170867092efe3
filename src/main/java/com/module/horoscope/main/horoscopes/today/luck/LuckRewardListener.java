/*
 * A reward listener that holds the delegate but overrides nothing and adds no behavior of its own.
 */
package com.module.horoscope.main.horoscopes.today.luck;

import com.module.horoscope.ad.RealRewardListener;

final class LuckRewardListener extends RealRewardListener {

    private LuckNumberColorDelegate delegate;

    LuckRewardListener(LuckNumberColorDelegate delegate) {
        this.delegate = delegate;
    }
}
