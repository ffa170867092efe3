// Stand-in for OkGo's (com.lzy.okgo, not served) HttpException: an HTTP call that cannot go on.
package com.lzy.okgo.exception;

public class HttpException extends RuntimeException {

    public HttpException(String message) {
        super(message);
    }

    public static HttpException COMMON(String message) {
        return new HttpException(message);
    }
}
