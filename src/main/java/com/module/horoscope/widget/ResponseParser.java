package com.module.horoscope.widget;

import com.google.android.gms.common.annotation.KeepForSdk;

/**
 * Generic parser that builds a value of type T from a ServiceContainer.
 */
@KeepForSdk
public interface ResponseParser<T> {
    @KeepForSdk
    T parse(ServiceContainer container);
}
