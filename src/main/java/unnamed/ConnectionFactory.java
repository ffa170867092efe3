/*
 * Opens an HttpURLConnection for a URL, possibly throwing IOException.
 */
package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

interface ConnectionFactory {

    HttpURLConnection open(URL url) throws IOException;
}
