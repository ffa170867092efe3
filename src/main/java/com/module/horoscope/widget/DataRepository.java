package com.module.horoscope.widget;

import com.amazon.utils.Response;

import unnamed.CacheEntry;
import unnamed.RequestCallback;

/**
 * Classes that repository data of specific type should implements this.
 */

public interface DataRepository<T> {
    CacheEntry<T> getData();

    /**
     * subscribe and unsubscribe take the same callback type, so the same instance can be added and
     * later removed.
     */
    void subscribe(Response<T> cb);

    void fetch(CacheEntry<T> e, RequestCallback<T> cb);

    void unsubscribe(Response<T> cb);
}
