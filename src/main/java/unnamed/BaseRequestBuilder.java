package unnamed;

import android.content.Context;

import com.amazon.utils.Response;

import java.io.IOException;
import java.io.Serializable;

/**
 * A request being set up: URL, parameters, headers, tag and cache settings; execute(callback)
 * sends it on the app's {@link HttpClient}. Subclasses make the body (build) and the request
 * (buildCall). The callback parses the response on a transport thread and hears the outcome on
 * the main thread: onSuccess with the parsed value, or onError with the error (a transport
 * failure or whatever parsing threw), then onFinish.
 */
public abstract class BaseRequestBuilder<T, R extends BaseRequestBuilder> implements Serializable {
    private static final long serialVersionUID = -7174118653689916252L;

    protected String url;
    protected String baseUrl;
    protected transient Object tag;
    protected RequestConfig params = new RequestConfig();
    /** The same parameters as params, under the name the body builder reads. */
    protected RequestConfig config = params;
    protected CacheHeaders headers = new CacheHeaders();
    protected String cacheKey;
    protected int cacheMode;
    protected long cacheTime = -1;
    protected transient ApiBaseRequest<T> callback;
    protected transient Snapshotable call;

    public BaseRequestBuilder(String url) {
        this.url = url;
        this.baseUrl = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /**
     * Tags the request with the context, so cancel(context) drops it.
     */
    public R context(Context context) {
        return tag(context);
    }

    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    public R headers(String name, String value) {
        headers.put(name, value);
        return (R) this;
    }

    public R addHeader(String name, String value) {
        return headers(name, value);
    }

    /**
     * Sets a header of the request.
     */
    public R putParam(String name, String value) {
        return headers(name, value);
    }

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
    }

    public RequestConfig getParams() {
        return params;
    }

    public CacheHeaders getHeaders() {
        return headers;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public R setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    public int getCacheMode() {
        return cacheMode;
    }

    public R setCacheMode(int cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public ApiBaseRequest<T> getCallback() {
        return callback;
    }

    /** The body of the request, or null for none. */
    public abstract RequestBody build();

    /** The request with this body. */
    public abstract HttpRequest buildCall(RequestBody body);

    /**
     * A call of this request on the app's client, not yet started.
     */
    public Snapshotable buildCall() {
        call = HttpClient.getInstance().newCall(buildCall(build()));
        return call;
    }

    public void execute(final ApiBaseRequest<T> callback) {
        this.callback = callback;
        callback.addHeaders(this);
        callback.applyRequestParams(this);
        callback.addListener(this);
        final Snapshotable call;
        try {
            call = buildCall();
        } catch (RuntimeException e) {
            deliverError(callback, null, null, e);
            return;
        }
        call.enqueue(new RequestCallback() {
            @Override
            public void onFailure(Snapshotable c, IOException exception) {
                deliverError(callback, c, null, exception);
            }

            @Override
            public void onResponse2(Snapshotable c, HttpResponse response) {
                try {
                    T value = callback.parseResponse(response);
                    deliver(callback, Response.ofValue(false, value, c, response), true);
                } catch (Throwable e) {
                    deliverError(callback, c, response, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static <T> void deliverError(ApiBaseRequest<T> callback, Snapshotable call, HttpResponse response, Throwable error) {
        deliver(callback, Response.<T>ofError(false, call, response, error), false);
    }

    private static <T> void deliver(final ApiBaseRequest<T> callback, final Response<T> response, final boolean success) {
        HttpClient.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
                callback.onFinish();
            }
        });
    }
}
