package com.module.horoscope.widget;

import unnamed.ResponseResult;

/**
 * Generic callback that receives a ResponseResult carrying a value of type T.
 */
public interface ResponseCallback<T> {
    void onResponse(ResponseResult<T> result);
}
