/*
 * Runs a cached request and posts each of its callbacks to the main thread as a runnable. When the
 * server answers 304 Not Modified, shouldInterceptResponse takes over the response. It delivers
 * the stored cache entry's data, or a cache error if no entry exists, and reports the response as
 * handled.
 */
package unnamed;

import com.amazon.utils.Response;
import com.lzy.okgo.exception.CacheException;

/**
 * On a 304 answer, delivers the cached entry, or a cache error when there is none.
 */
public final class CacheFallbackRequest<T> extends CacheRequestCall<T> {

    public CacheFallbackRequest(BaseRequestBuilder<T, ? extends BaseRequestBuilder> builder) {
        super(builder);
    }

    @Override
    public final void subscribe(final Response<T> response) {
        postToMainThread(new SubscribeRunnable(this, response));
    }

    @Override
    public final void unsubscribe(final Response<T> response) {
        postToMainThread(new UnsubscribeRunnable(this, response));
    }

    @Override
    public final boolean shouldInterceptResponse(Snapshotable cacheBinder, HttpResponse response) {
        int code = response.getCode();
        // Only 304 is intercepted; any other code returns false, so the caller handles the
        // response in the usual way.
        if (code == 304) {
            Response<T> res;
            // With no cached entry there is nothing to fall back to, so an error result goes
            // through the ordinary result dispatch instead of the not-modified path.
            if (cacheEntry == null) {
                res = Response.ofError(true, cacheBinder, response, CacheException.NON_AND_304(builder.getException()));
                postToMainThread(new ResultDispatchRunnable(this, res));
            } else {
                res = Response.ofValue(true, cacheEntry.getData(), cacheBinder, response);
                postToMainThread(new NotModifiedRunnable(this, res));
            }
            return true;
        }
        return false;
    }

    @Override
    public final void fetch(CacheEntry<T> cacheEntry, DownloadCallback<T> callback) {
        this.request = callback;
        this.postToMainThread(new FetchRunnable(this));
    }
}
