package com.welrelio.res;

/**
 * Outcome of a request_data request: the parsed result (fromCache true when it came from the
 * cache), or an error code with its message.
 */
public interface ResultCallback<T> {
    void onResult(T result, boolean fromCache);

    void onError(int code, String message);
}
