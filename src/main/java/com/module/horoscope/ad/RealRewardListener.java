package com.module.horoscope.ad;

import androidx.versionedparcelable.kSDTDeV;

/**
 * Reward callback base class; the reward flag starts unset.
 */
public abstract class RealRewardListener implements kSDTDeV
{
    private boolean rewardGranted = false;

}
