// Stand-in for OkGo's (com.lzy.okgo, not served) CacheException: the server answered 304 (not
// modified) but nothing is cached under the request's cache key.
package com.lzy.okgo.exception;

public class CacheException extends Exception {

    public CacheException(String message) {
        super(message);
    }

    public static CacheException NON_AND_304(String cacheKey) {
        return new CacheException("the http response code is 304, but the cache with cacheKey = " + cacheKey + " is null");
    }
}
