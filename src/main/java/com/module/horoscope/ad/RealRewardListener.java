/*
 * Abstract parcelable reward listener with a reward-granted flag that starts false.
 */
package com.module.horoscope.ad;

import androidx.versionedparcelable.VersionedParcelable;

public abstract class RealRewardListener implements VersionedParcelable
{
    private boolean rewardGranted = false;

}
