package unnamed;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import standin.net.HostsFileDns;

/**
 * Configures an {@link HttpClient}: timeouts, retry on connection failure, interceptors. Names
 * are resolved by {@link HostsFileDns}: as usual, unless the hosts file of the JDK setting
 * jdk.net.hosts.file lists them.
 */
public final class HttpClientBuilder {
    private final OkHttpClient.Builder builder;

    public HttpClientBuilder() {
        this.builder = new OkHttpClient.Builder().dns(HostsFileDns.INSTANCE);
    }

    public HttpClientBuilder connectTimeout(long timeout, TimeUnit unit) {
        builder.connectTimeout(timeout, unit);
        return this;
    }

    public HttpClientBuilder readTimeout(long timeout, TimeUnit unit) {
        builder.readTimeout(timeout, unit);
        return this;
    }

    public HttpClientBuilder writeTimeout(long timeout, TimeUnit unit) {
        builder.writeTimeout(timeout, unit);
        return this;
    }

    public HttpClientBuilder retryOnConnectionFailure(boolean retry) {
        builder.retryOnConnectionFailure(retry);
        return this;
    }

    /**
     * Interceptors run in the order added, around each call.
     */
    public HttpClientBuilder addInterceptor(final ResponseInterceptor interceptor) {
        builder.addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                return interceptor.intercept(new InterceptorChain(chain)).delegate;
            }
        });
        return this;
    }

    public HttpClient build() {
        return new HttpClient(builder.build());
    }
}
