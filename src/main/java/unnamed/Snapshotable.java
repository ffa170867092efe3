package unnamed;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;

/**
 * One call of a request, ready to run once, synchronously (execute) or in the background
 * (enqueue). Runs on the transport (OkHttp) of the client that made it.
 */
public final class Snapshotable {
    final Call call;

    Snapshotable(Call call) {
        this.call = call;
    }

    public HttpRequest request() {
        return toRequest(call.request());
    }

    public HttpResponse execute() throws IOException {
        return new HttpResponse(call.execute());
    }

    /**
     * The callback runs on a transport thread: onResponse2 with any status, onFailure when no
     * response came (I/O error, timeout, cancel) or when onResponse2 threw.
     */
    public void enqueue(final RequestCallback callback) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                callback.onFailure(Snapshotable.this, e);
            }

            @Override
            public void onResponse(Call c, okhttp3.Response response) throws IOException {
                callback.onResponse2(Snapshotable.this, new HttpResponse(response));
            }
        });
    }

    public void cancel() {
        call.cancel();
    }

    public boolean isCanceled() {
        return call.isCanceled();
    }

    static okhttp3.Request toOkHttp(HttpRequest request) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder()
                .url(request.url.delegate)
                .headers(request.headers.delegate)
                .method(request.method, request.body)
                .tag(Object.class, request.tag);
        return builder.build();
    }

    static HttpRequest toRequest(okhttp3.Request request) {
        HttpRequestBuilder builder = new HttpRequestBuilder();
        builder.url = new HttpUrl(request.url());
        builder.headers(new Headers(request.headers()));
        builder.method(request.method(), RequestBody.wrap(request.body()));
        builder.tag(request.tag(Object.class));
        return builder.build();
    }
}
