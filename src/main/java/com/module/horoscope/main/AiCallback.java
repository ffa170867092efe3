/*
 * Reports a detection result with its remote path, or a failure message.
 */
package com.module.horoscope.main;

public interface AiCallback<T> {
    void onSuccess(String pathRemote, T result);
    void onFail(String msg);
}
