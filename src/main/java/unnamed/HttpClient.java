package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * An HTTP client, and through getInstance() the app's own: MainApp sets its transport
 * (setOkHttpClient(...).init(app)), and post(url) starts a request on it whose callback runs on
 * the main thread. Requests carry a tag (often a Context) by which cancel drops them.
 */
public final class HttpClient {
    private static volatile HttpClient instance;

    private OkHttpClient okHttpClient;
    private Application context;
    private Handler delivery;

    HttpClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClientBuilder().build();
                }
            }
        }
        return instance;
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<T>(url);
    }

    /**
     * Takes over the transport (timeouts, interceptors) of the given client.
     */
    public HttpClient setOkHttpClient(HttpClient client) {
        this.okHttpClient = client.okHttpClient;
        return this;
    }

    public HttpClient init(Application app) {
        this.context = app;
        return this;
    }

    public Context getContext() {
        return context;
    }

    /**
     * The handler on which request callbacks are delivered: the main thread's.
     */
    public Handler getDelivery() {
        if (delivery == null) {
            delivery = new Handler(Looper.getMainLooper());
        }
        return delivery;
    }

    public Snapshotable newCall(HttpRequest request) {
        return new Snapshotable(okHttpClient.newCall(Snapshotable.toOkHttp(request)));
    }

    /**
     * Cancels every queued and running call whose tag equals this one; their callbacks get an
     * error ("Canceled").
     */
    public void cancel(Object tag) {
        if (tag == null) {
            return;
        }
        for (Call call : okHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag(Object.class))) {
                call.cancel();
            }
        }
        for (Call call : okHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag(Object.class))) {
                call.cancel();
            }
        }
    }
}
