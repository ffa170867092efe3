/*
 * Starts the stand-in servers (StandInServer) for a test or the start command and points the
 * app's host names at them through settings only: the hosts file named by jdk.net.hosts.file
 * (JDK resolver for names; HostsFileDns also for the fixed 203.0.113.x addresses) and a trust
 * store (javax.net.ssl.trustStore) holding the stand-in's self-signed certificate.
 * The JDK reads jdk.net.hosts.file once, when the JVM starts: set it there (the pom's surefire
 * argLine does) for Glide and other non-OkHttp fetches to follow it too.
 * Under Robolectric run with @ConscryptMode(OFF): with Conscrypt as first security provider the
 * JDK's own TLS (this server's) fails to start.
 */
package standin.net;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInNet {
    /** First loopback address the stand-in tries (ports 80 and 443); when taken, the next ones. */
    public static final String ADDRESS_PROPERTY = "standin.address";
    /** Folder for the hosts file and key store; default target/stand-in. */
    public static final String DIR_PROPERTY = "standin.dir";

    /** Every host the code calls, fixed addresses included. */
    public static final List<String> HOSTS = Arrays.asList(
            "api.service.example", "service.example", "ai-face.example", "ai.palmservice.example",
            "api.palmservice.example", "api-us.faceplusplus.com", "api.example", "horoscope.example",
            "content.example", "checker.example", "config.example", "res.images.example",
            "res0.images.example", "sites.example", "stats.example", "203.0.113.10", "203.0.113.29");

    private static final String PASSWORD = "standin";
    private static StandInServer server;
    private static String serverAddress;
    private static File serverDir;

    private StandInNet() {
    }

    /**
     * Starts the stand-in once per class loader and writes the settings; later calls return the same server and
     * point the hosts file at it again (Robolectric loads this class anew in each of its sandboxes, each starting
     * its own server, and the hosts file names the last one written).
     */
    public static synchronized StandInServer start() throws Exception {
        if (server != null) {
            writeHosts(serverAddress, serverDir);
            return server;
        }
        File dir = new File(System.getProperty(DIR_PROPERTY, "target/stand-in")).getAbsoluteFile();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // one key store per host list: its certificate names every host
        File keyStore = new File(dir, "standin-" + Integer.toHexString(HOSTS.hashCode()) + ".p12");
        if (!keyStore.isFile()) {
            makeKeyStore(keyStore);
        }
        System.setProperty("javax.net.ssl.trustStore", keyStore.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");

        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            ks.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);

        // another JVM (a parallel test run) may hold the address: then the next one is taken
        InetAddress address = InetAddress.getByName(System.getProperty(ADDRESS_PROPERTY, "127.0.2.1"));
        StandInServer s = new StandInServer();
        for (int tries = 0; ; tries++) {
            try {
                s.start(new InetSocketAddress(address, 80), new InetSocketAddress(address, 443), tls);
                break;
            } catch (BindException e) {
                s.stop();
                byte[] next = address.getAddress();
                next[3]++;
                if (tries == 20 || next[3] == 0) {
                    throw e;
                }
                address = InetAddress.getByAddress(next);
            }
        }
        writeHosts(address.getHostAddress(), dir);
        serverAddress = address.getHostAddress();
        serverDir = dir;
        server = s;
        return s;
    }

    /** The hosts file: jdk.net.hosts.file when set, else one in dir (then named by that property). */
    private static void writeHosts(String address, File dir) throws IOException {
        String path = System.getProperty(HostsFileDns.HOSTS_FILE_PROPERTY);
        File hosts = path != null ? new File(path) : new File(dir, "hosts");
        StringBuilder sb = new StringBuilder("127.0.0.1 localhost\n");
        for (String host : HOSTS) {
            sb.append(address).append(' ').append(host).append('\n');
        }
        if (hosts.getParentFile() != null) {
            hosts.getParentFile().mkdirs();
        }
        Files.write(hosts.toPath(), sb.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty(HostsFileDns.HOSTS_FILE_PROPERTY, hosts.getPath());
    }

    /** A self-signed RSA certificate for every stand-in host, made by the JDK's keytool. */
    private static void makeKeyStore(File file) throws Exception {
        StringBuilder san = new StringBuilder("SAN=");
        for (String host : HOSTS) {
            san.append(Character.isDigit(host.charAt(0)) ? "ip:" : "dns:").append(host).append(',');
        }
        san.setLength(san.length() - 1);
        String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "3650", "-dname", "CN=stand-in", "-ext", san.toString(), "-storetype", "PKCS12",
                "-keystore", file.getPath(), "-storepass", PASSWORD, "-keypass", PASSWORD)
                .redirectErrorStream(true).start();
        byte[] out = readAll(p.getInputStream());
        if (!p.waitFor(60, TimeUnit.SECONDS) || p.exitValue() != 0) {
            throw new IOException("keytool failed: " + new String(out, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
