/*
 * Rebuilds AlphaAnimator objects from a Parcel by passing the parcel to their Parcel constructor,
 * and makes typed arrays of a requested size.
 */
package com.module.horoscope.main.tarot;

import android.os.Parcel;
import android.os.Parcelable;

final class AlphaAnimatorCreator implements Parcelable.Creator<AlphaAnimator> {

    @Override
    public final AlphaAnimator[] newArray(int size) {
        return new AlphaAnimator[size];
    }

    @Override
    public final AlphaAnimator createFromParcel(Parcel parcel) {
        return new AlphaAnimator(parcel);
    }
}
