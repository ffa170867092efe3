package unnamed;

import android.util.Base64;

import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The HMAC request signature of the API gateway: the client signs the Date header and the
 * request line with the shared secret (HMAC-SHA1, Base64) and sends it in Authorization.
 */
public final class HttpUtils {
    private HttpUtils() {
    }

    /**
     * The current time as an HTTP date, e.g. "Tue, 03 Jun 2019 08:00:00 GMT".
     */
    public static String gmtDate() {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date());
    }

    /**
     * hmac username="user", algorithm="hmac-sha1", headers="date request-line", signature="..."
     * where the signature covers "date: {date}\n{method} {path} {protocol}".
     */
    public static String authorization(String user, String method, String path, String protocol, String secret, String date) {
        String signing = "date: " + date + "\n" + method + " " + path + " " + protocol;
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes(Charset.forName("UTF-8")), "HmacSHA1"));
            String signature = Base64.encodeToString(mac.doFinal(signing.getBytes(Charset.forName("UTF-8"))), Base64.NO_WRAP);
            return "hmac username=\"" + user + "\", algorithm=\"hmac-sha1\", headers=\"date request-line\", signature=\"" + signature + "\"";
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
