package unnamed;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.logging.Level;
import java.util.logging.Logger;

import okio.Buffer;

/**
 * Logs each call to the java.util.logging logger named by the tag, at the colour level
 * (Level.INFO unless set): request line, status line, and by print level the headers and bodies.
 * A body is logged only when it is text (or has no type) and is read from a copy, so the caller
 * still gets all of it.
 */
public final class LoggingInterceptor implements ResponseInterceptor {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final Logger logger;
    private PrintLevel printLevel = PrintLevel.NONE;
    private Level colorLevel = Level.INFO;

    public LoggingInterceptor(String tag) {
        this.logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(PrintLevel level) {
        this.printLevel = level;
    }

    public void setColorLevel(Level level) {
        this.colorLevel = level;
    }

    @Override
    public HttpResponse intercept(InterceptorChain chain) throws IOException {
        HttpRequest request = chain.request();
        if (printLevel == PrintLevel.NONE) {
            return chain.proceed(request);
        }
        boolean headers = printLevel == PrintLevel.HEADERS || printLevel == PrintLevel.BODY;
        boolean bodies = printLevel == PrintLevel.BODY;
        log("--> " + request.method() + ' ' + request.url());
        if (headers) {
            log(request.headers().toString());
        }
        if (bodies && request.body() != null && isText(request.body().contentType())) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            log(buffer.readString(UTF8));
        }
        long start = System.nanoTime();
        HttpResponse response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            log("<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = (System.nanoTime() - start) / 1000000L;
        log("<-- " + response.code() + ' ' + response.getMessage() + ' ' + request.url() + " (" + tookMs + "ms)");
        if (headers) {
            log(response.headers().toString());
        }
        okhttp3.ResponseBody body = response.delegate.body();
        if (bodies && body != null && isText(body.contentType())) {
            log(response.delegate.peekBody(Long.MAX_VALUE).string());
        }
        return response;
    }

    private static boolean isText(okhttp3.MediaType type) {
        if (type == null) {
            return true;
        }
        String subtype = type.subtype().toLowerCase();
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("html") || subtype.contains("x-www-form-urlencoded");
    }

    private void log(String message) {
        logger.log(colorLevel, message);
    }
}
