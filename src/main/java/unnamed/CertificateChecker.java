/*
 * Abstract check that receives a peer certificate list and a hostname, returns a certificate list,
 * and may throw SSLPeerUnverifiedException.
 */
package unnamed;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public abstract class CertificateChecker {


    public abstract List<Certificate> checkCertificates(List<Certificate> certificates, String hostname)
            throws SSLPeerUnverifiedException;

}
