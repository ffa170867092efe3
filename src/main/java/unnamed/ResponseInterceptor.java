package unnamed;

import java.io.IOException;

/**
 * Watches or changes each call a client makes: intercept gets the chain, passes the request on
 * with chain.proceed and returns the response.
 */
public interface ResponseInterceptor {
    HttpResponse intercept(InterceptorChain chain) throws IOException;
}
