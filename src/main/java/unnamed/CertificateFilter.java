/*
 * Takes an X509 certificate and returns the certificate the implementation chooses.
 */
package unnamed;

import java.security.cert.X509Certificate;

public interface CertificateFilter {

    X509Certificate filter(X509Certificate x509Certificate);

}
