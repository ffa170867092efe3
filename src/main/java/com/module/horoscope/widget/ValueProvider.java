package com.module.horoscope.widget;

import com.google.android.gms.common.annotation.KeepForSdk;

/**
 * Generic supplier that returns a value of type T.
 */
@KeepForSdk
public interface ValueProvider<T> {
    @KeepForSdk
    T getValue();
}
