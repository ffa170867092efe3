package com.module.horoscope.app;

import unnamed.CacheStrategy;
import unnamed.GenericRequestBuilder;
import unnamed.RequestConfigurer;

/**
 * Makes every image request use the ALL disk cache strategy, whatever its type.
 */
final class AllTypesConfigurer implements RequestConfigurer
{
    private MainApp app;

    AllTypesConfigurer(MainApp app)
    {
        this.app = app;
    }

    @Override
    public final <T> void configure(GenericRequestBuilder<T, ?, ?, ?> requestBuilder)
    {
        requestBuilder.diskCacheStrategy(CacheStrategy.ALL);
    }

}
