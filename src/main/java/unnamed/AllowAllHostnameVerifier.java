/*
 * Hostname verifier that rejects a null host or session and otherwise returns whatever the
 * platform's default HttpsURLConnection verifier decides.
 */
package unnamed;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class AllowAllHostnameVerifier implements HostnameVerifier {

    @Override
    public final boolean verify(String s, SSLSession sslSession) {
        // Accept only hosts that match the peer certificate
        if (s == null || sslSession == null) {
            return false;
        }
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
    }
}
