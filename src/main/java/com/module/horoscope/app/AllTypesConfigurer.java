/*
 * Glide default options that MainApp registers for every image request. Each request caches both
 * the source and the transformed results on disk.
 */
package com.module.horoscope.app;

import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

final class AllTypesConfigurer implements RequestManager.DefaultOptions
{
    private MainApp app;

    AllTypesConfigurer(MainApp app)
    {
        this.app = app;
    }

    @Override
    public final <T> void apply(GenericRequestBuilder<T, ?, ?, ?> requestBuilder)
    {
        requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL);
    }

}
