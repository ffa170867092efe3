/*
 * Rebuilds MediaBean instances from a Parcel through MediaBean's Parcel constructor and makes
 * typed MediaBean arrays; MediaBean.CREATOR points to it.
 */
package com.module.horoscope.gallery;

import android.os.Parcel;
import android.os.Parcelable;

final class MediaBeanCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new MediaBean[size];
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        return new MediaBean(source);
    }
}
