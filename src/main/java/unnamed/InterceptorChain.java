package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;

/**
 * The rest of a call as an interceptor sees it: the request so far, and proceed to send it.
 */
public final class InterceptorChain {
    private final Interceptor.Chain chain;

    InterceptorChain(Interceptor.Chain chain) {
        this.chain = chain;
    }

    public HttpRequest request() {
        return Snapshotable.toRequest(chain.request());
    }

    public HttpResponse proceed(HttpRequest request) throws IOException {
        return new HttpResponse(chain.proceed(Snapshotable.toOkHttp(request)));
    }
}
