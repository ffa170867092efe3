/*
 * Stands in for the device's name resolver (hosts file + DNS) for the app's HTTP client.
 * A name, or a literal address, listed in the hosts file that the JDK setting
 * jdk.net.hosts.file names resolves to the address listed there; everything else resolves as
 * usual. The JDK applies the same file to names only, not to literal addresses: this lets a
 * setting point even the fixed addresses the code names at this machine.
 */
package standin.net;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Dns;

public final class HostsFileDns implements Dns {
    public static final String HOSTS_FILE_PROPERTY = "jdk.net.hosts.file";
    public static final HostsFileDns INSTANCE = new HostsFileDns();

    private HostsFileDns() {
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        String path = System.getProperty(HOSTS_FILE_PROPERTY);
        if (path != null) {
            List<InetAddress> listed = fromFile(new File(path), hostname);
            if (!listed.isEmpty()) {
                return listed;
            }
        }
        return Dns.SYSTEM.lookup(hostname);
    }

    /** The addresses the file lists for the name (read anew on each lookup; a missing file lists none). */
    static List<InetAddress> fromFile(File file, String hostname) throws UnknownHostException {
        List<InetAddress> result = new ArrayList<>();
        if (!file.isFile()) {
            return result;
        }
        String wanted = hostname.toLowerCase(Locale.ROOT);
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int hash = line.indexOf('#');
                if (hash >= 0) {
                    line = line.substring(0, hash);
                }
                String[] fields = line.trim().split("\\s+");
                for (int i = 1; i < fields.length; i++) {
                    if (fields[i].toLowerCase(Locale.ROOT).equals(wanted)) {
                        // only literal addresses stand in the first column, so this does no lookup
                        result.add(InetAddress.getByAddress(hostname, InetAddress.getByName(fields[0]).getAddress()));
                    }
                }
            }
        } catch (IOException e) {
            throw new UnknownHostException(hostname + ": " + e.getMessage());
        }
        return result;
    }
}
