package unnamed;

import com.amazon.utils.Response;

/**
 * Callback of a request sent with {@link BaseRequestBuilder#execute}: it may add headers and
 * parameters before the request goes out, turns the response into T (parseResponse, on a
 * transport thread; a throw there is an error), and hears the outcome on the main thread.
 * onError passes to onFailure and onCacheSuccess to onCacheHit, so a subclass may override
 * either name.
 */
public abstract class ApiBaseRequest<T> {

    /** Before sending: adds headers to the request. */
    public void addHeaders(BaseRequestBuilder<T, ? extends BaseRequestBuilder> builder) {
    }

    /** Before sending: adds parameters to the request. */
    public void applyRequestParams(BaseRequestBuilder<T, ? extends BaseRequestBuilder> builder) {
    }

    /** Before sending, after headers and parameters: the request is about to start. */
    public void addListener(BaseRequestBuilder<T, ? extends BaseRequestBuilder> request) {
    }

    public abstract T parseResponse(HttpResponse response) throws Throwable;

    public void onSuccess(Response<T> response) {
    }

    public void onCacheSuccess(Response<T> response) {
        onCacheHit(response);
    }

    public void onCacheHit(Response<T> response) {
    }

    public void onError(Response<T> response) {
        onFailure(response);
    }

    public void onFailure(Response<T> response) {
        if (response.getError() != null) {
            DebugLog.logThrowable(response.getError());
        }
    }

    /**
     * Reports an error found before any request was made, with this message.
     */
    public void onError(String message) {
        onError(Response.<T>ofError(false, null, null, new IllegalStateException(message)));
    }

    /** After onSuccess or onError. */
    public void onFinish() {
    }
}
