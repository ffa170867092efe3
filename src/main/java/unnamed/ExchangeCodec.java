/*
 * Contract for one HTTP exchange: writing request headers and body, flushing and finishing the
 * request, reading the response headers, opening the body, and cancelling.
 */
package unnamed;

import java.io.IOException;

public interface ExchangeCodec {
    ByteSink createRequestBody(HttpRequest request, long contentLength);

    BaseEntry openResponseBody(HttpResponse httpResponse) throws IOException;

    /**
     * expectContinue is passed through to the implementation.
     */
    ResponseBuilder readResponseHeaders(boolean expectContinue) throws IOException;

    void writeRequestHeaders(HttpRequest request) throws IOException;

    void flushRequest() throws IOException;

    void finishRequest() throws IOException;

    void cancel();
}
