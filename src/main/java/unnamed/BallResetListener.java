package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * The text codec of the request_data protocol: the JSON payload travels URL-encoded in the
 * charset, and the server's reply comes back the same way.
 */
public final class BallResetListener {
    private BallResetListener() {
    }

    public static String encode(String text, String charset) throws UnsupportedEncodingException {
        return URLEncoder.encode(text, charset);
    }

    public static String decode(String text, String charset) throws UnsupportedEncodingException {
        return URLDecoder.decode(text, charset);
    }
}
