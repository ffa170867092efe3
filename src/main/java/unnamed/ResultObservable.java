/*
 * Request call that defers subscribe, unsubscribe and fetch to the main thread, wrapping each
 * argument in a task object passed to postToMainThread.
 */
package unnamed;

public final class ResultObservable<T> extends CacheRequestCall<T> {
    public ResultObservable(BaseRequestBuilder<T, ? extends BaseRequestBuilder> builder) {
        super(builder);
    }

    @Override
    public final void subscribe(com.amazon.utils.Response<T> response) {
       this.postToMainThread(new SubscribeTask(this, response));
    }

    @Override
    public final void unsubscribe(com.amazon.utils.Response<T> response) {
       this.postToMainThread(new UnsubscribeTask(this, response));
    }

    @Override
    public final void fetch(CacheEntry<T> entry, RequestCallback<T> callback) {
        // The callback is stored before the task is posted, so it is already set when FetchTask
        // runs.
        this.request = callback;
       this.postToMainThread(new FetchTask(this, entry));
    }
}
