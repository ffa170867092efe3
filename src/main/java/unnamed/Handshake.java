/*
 * Records a finished TLS session's protocol version, cipher suite and both certificate chains as
 * an immutable value that compares by all four fields. The static get reads each part from an
 * SSLSession. It fails fast when the cipher suite or protocol is missing, and it turns absent or
 * unverified certificates into empty lists.
 */
package unnamed;

import java.security.cert.Certificate;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

/**
 * TLS 握手的结果：协议版本、加密套件以及双方的证书。
 * 使用 {@code get(SSLSession)} 从会话中获取。
 */
public final class Handshake {
    /**
     * TLS 协议的版本
     */
    private final TlsVersion tlsVersion;
    /**
     * Parsed by CipherSuite.forJavaName from the session's Java-standard suite name.
     */
    private final CipherSuite cipherSuite;
    //对端的 证书链
    private final List<Certificate> peerCertificates;
    /**
     * 本地的 证书链
     */
    private final List<Certificate> localCertificates;

    /**
     * Private, so instances come only from get, which never passes null certificate lists; equals
     * and hashCode rely on that.
     */
    private Handshake(TlsVersion tlsVersion, CipherSuite cipherSuite, List<Certificate> peerCertificates, List<Certificate> localCertificates) {
        this.tlsVersion = tlsVersion;
        this.cipherSuite = cipherSuite;
        this.peerCertificates = peerCertificates;
        this.localCertificates = localCertificates;
    }

    public static Handshake get(SSLSession session) {
        String cipherSuiteString = session.getCipherSuite();
        // Both null checks throw IllegalStateException instead of building a Handshake with
        // missing fields.
        if (cipherSuiteString == null) {
            throw new IllegalStateException("cipherSuite == null");
        }
        //获取加密算法
        CipherSuite cipherSuite = CipherSuite.forJavaName(cipherSuiteString);
        String tlsVersionString = session.getProtocol();
        if (null == tlsVersionString) {
            throw new IllegalStateException("tlsVersion == null");
        }
        //获取TLS版本号
        TlsVersion tlsVersion = TlsVersion.forJavaName(tlsVersionString);
        Certificate[] peerCertificates;
        try {
            peerCertificates = session.getPeerCertificates();
        } catch (SSLPeerUnverifiedException e) {
            peerCertificates = null;
        }
        //获取对端的证书
        List<Certificate> peerCerts = peerCertificates != null ? Util.immutableList(peerCertificates) : Collections.emptyList();
        // JSSE returns null when no local certificates were sent, and that case is handled like
        // the unverified peer.
        Certificate[] localCertificates = session.getLocalCertificates();
        //获取本地证书
        List<Certificate> localCerts = localCertificates != null ? Util.immutableList(localCertificates) : Collections.emptyList();
        return new Handshake(tlsVersion, cipherSuite, peerCerts, localCerts);
    }

    public final CipherSuite cipherSuite() {
        return this.cipherSuite;
    }

    /**
     * Empty, never null, when the peer was not verified.
     */
    public final List<Certificate> peerCertificates() {
        return this.peerCertificates;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        //是否是 Handshake 对象
        if (!(obj instanceof Handshake)) {
            return false;
        }

        Handshake other = (Handshake)obj;
        //判断 二者的 TLS版本、加密算法、对端证书、本地证书是否相等
        return this.tlsVersion.equals(other.tlsVersion)
                && this.cipherSuite.equals(other.cipherSuite)
                && this.peerCertificates.equals(other.peerCertificates)
                && this.localCertificates.equals(other.localCertificates);
    }

    @Override
    public final int hashCode() {
        int result = this.tlsVersion.hashCode();
        // 527 is 17 × 31, so this is the usual seed-17, multiplier-31 combine. With all four
        // hashes 0, the result is 527 × 31 × 31 × 31 = 15699857.
        result = (result + 527) * 31 + this.cipherSuite.hashCode();
        result = result * 31 + this.peerCertificates.hashCode();
        return result * 31 + this.localCertificates.hashCode();
    }
}
