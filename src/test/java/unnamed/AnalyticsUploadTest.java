/*
 * Follows one analytics event from AnalyticsManager to an upload, using a JDK HttpServer on a free
 * local port. Before and after each test, reflection clears the static instance fields of four SDK
 * classes, so each test builds the SDK against its own server. setUp writes that server's /stats
 * address into the app's meta-data "url". The server thread appends each request body to a
 * blocking queue, and awaitEvent reads batches from it until one holds the named event.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * A tracked event goes the app's way: built by AnalyticsManager, queued (SQLite store + queue of
 * its kind), uploaded by the worker thread as a JSON array to the meta-data "url".
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsUploadTest {
    private HttpServer server;
    /**
     * The server's handler thread adds bodies and the test thread polls them, so a thread-safe
     * blocking queue links the two.
     */
    private final LinkedBlockingQueue<String> bodies = new LinkedBlockingQueue<>();
    /**
     * Kept only so a failed wait can show the last batch it saw.
     */
    private JSONArray lastBatch;

    @Before
    public void setUp() throws Exception {
        // Cleared before the test too, since singletons may already exist from app start or an
        // earlier test.
        resetSdk();
        // Port 0 lets the system pick a free port, which is read back when the meta-data URL is
        // built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/stats", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads until read returns -1 at the end of the body.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            bodies.add(out.toString("UTF-8"));
            // Length -1 tells HttpServer that the response has no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        metaData.putString("url", "http://127.0.0.1:" + server.getAddress().getPort() + "/stats");
        // The meta-data is set on the package manager's stored package info, where the SDK reads
        // its configuration.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData = metaData;
    }

    @After
    public void tearDown() throws Exception {
        server.stop(0);
        resetSdk();
    }

    /**
     * The SDK's singletons (made by MainApp's start or an earlier test) hold the configuration they
     * were made with: each test builds its own with the upload address set above.
     */
    private static void resetSdk() throws Exception {
        // Each of these classes must declare a static field named instance, or getDeclaredField
        // throws.
        for (Class<?> type : new Class<?>[]{AnalyticsManager.class, UploadManager.class, TaskQueue.class, Store.class}) {
            java.lang.reflect.Field field = type.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    private UploadManager start() {
        Application app = RuntimeEnvironment.getApplication();
        AnalyticsManager manager = AnalyticsManager.initialize(app);
        // Sends the connectivity-change broadcast, then idles the main looper so any receiver
        // registered for it runs before start returns.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        return UploadManager.getInstance();
    }

    /** The next uploaded event of this name (other events of the app's start may come first). */
    private JSONObject awaitEvent(String name) throws Exception {
        long until = System.currentTimeMillis() + 10000;
        // Each poll waits only for what is left of the 10 s, but at least 1 ms; a null poll ends
        // the loop and leads to the AssertionError.
        for (String body; (body = bodies.poll(Math.max(1, until - System.currentTimeMillis()), TimeUnit.MILLISECONDS)) != null; ) {
            lastBatch = new JSONArray(body);
            JSONObject event = find(lastBatch, name);
            if (event != null) {
                return event;
            }
        }
        throw new AssertionError(name + " was not uploaded; last batch: " + lastBatch);
    }

    private static JSONObject find(JSONArray batch, String name) throws Exception {
        for (int i = 0; i < batch.length(); i++) {
            // optString gives an empty string when "event" is missing, so such entries never match
            // a real name.
            if (name.equals(batch.getJSONObject(i).optString("event"))) {
                return batch.getJSONObject(i);
            }
        }
        return null;
    }

    @Test
    public void aTrackedTapEventIsUploadedWithItsValuesAndTheDeviceFields() throws Exception {
        start();
        AnalyticsManager.getInstance().logTapEvent("tab_c").put("eb_key1", "palm").send();

        JSONObject event = awaitEvent("tab_c");
        // Besides the value put on the event, the upload must carry src 113, a time stamp and the
        // app's package name.
        assertEquals(113, event.getInt("src"));
        assertEquals("palm", event.getString("eb_key1"));
        assertTrue(event.has("time_stamp"));
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), event.getString("package_name"));
    }
}
