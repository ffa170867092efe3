/*
 * Looks up a service instance, or a ValueProvider for it, by its class.
 */
package com.module.horoscope.widget;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public interface ServiceContainer {
    @KeepForSdk
    <T> T getService(Class<T> cls);

    @KeepForSdk
    <T> ValueProvider<T> getProvider(Class<T> cls);
}
