package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Decodes application/x-www-form-urlencoded text ("a%20b" or "a+b" to "a b") in the charset.
 */
public final class UrlDecoder {
    private UrlDecoder() {
    }

    public static String decode(String text, String charset) throws UnsupportedEncodingException {
        return URLDecoder.decode(text, charset);
    }
}
