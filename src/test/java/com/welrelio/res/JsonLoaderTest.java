/*
 * Checks JsonLoader's form requests against the server started once for the class, which records
 * each request it serves. The load helper sets a callback, executes the loader and blocks the test
 * thread until an answer arrives. The tests cover a plain reply, a retry on an alternative URL, a
 * reply whose status is not success reaching onError, and a cached second reply that never reaches
 * the server.
 */
package com.welrelio.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import standin.net.StandInNet;
import standin.net.StandInServer;

/** The request_data form protocol (JsonLoader/CachedRequest) against the stand-in servers. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class JsonLoaderTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInNet.start();
    }

    /** Executes the loader and waits for its callback: {reply, fromCache} or {code, message}. */
    private static Object[] load(JsonLoader loader) throws InterruptedException {
        // The callback writes into an AtomicReference so the polling loop below can see the
        // answer.
        final AtomicReference<Object[]> outcome = new AtomicReference<>();
        loader.setCallback(new ResultCallback<JSONObject>() {
            @Override
            public void onResult(JSONObject result, boolean fromCache) {
                // A reply becomes {JSONObject, Boolean fromCache} and an error becomes {Integer
                // code, String message}, so each test casts the slots by which path it expects.
                outcome.set(new Object[]{result, fromCache});
            }

            @Override
            public void onError(int code, String message) {
                outcome.set(new Object[]{code, message});
            }
        });
        loader.execute();
        // Polls every 10 ms for up to 20 s of wall-clock time; if nothing arrives in that time,
        // the assertion below fails with "no callback".
        long end = System.currentTimeMillis() + 20000;
        while (outcome.get() == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertNotNull("no callback", outcome.get());
        return outcome.get();
    }

    private static JsonLoader tarot(String url) {
        // Both tarot tests send the same two form parameters, zodiac=leo and s_date=2024-05-01.
        return new JsonLoader(RuntimeEnvironment.getApplication()).setRequestKey(url)
                .putParam("zodiac", "leo").putParam("s_date", "2024-05-01");
    }

    @Test
    public void signedFormRequestGetsTheCardsOfTheSign() throws Exception {
        Object[] outcome = load(tarot("http://api.example/horoscope/tarot_card/v2"));
        JSONObject reply = (JSONObject) outcome[0];
        assertEquals("success", reply.getString("status"));
        assertEquals(3, reply.getJSONArray("response_data").length());
        assertFalse((Boolean) outcome[1]);
    }

    @Test
    public void failedRequestIsRetriedOnTheAlternativeUrl() throws Exception {
        // One failure is queued for the primary path, so the success must come through the
        // alternative URL.
        server.failNext("/horoscope/tarot_card/v2", 1);
        Object[] outcome = load(tarot("http://api.example/horoscope/tarot_card/v2")
                .setAltUrl("http://203.0.113.10/horoscope/tarot_card/v2"));
        assertEquals("success", ((JSONObject) outcome[0]).getString("status"));
        // Each request is recorded as "METHOD host path", which proves that the alternative host
        // was asked.
        assertTrue(server.requests().contains("POST 203.0.113.10 /horoscope/tarot_card/v2"));
    }

    @Test
    public void statusOtherThanSuccessReachesOnError() throws Exception {
        Object[] outcome = load(new JsonLoader(RuntimeEnvironment.getApplication())
                .setRequestKey("http://api.example/horoscope/tarot_card/v2").putParam("zodiac", "ophiuchus"));
        // The code arrives boxed in the Object array, so assertEquals compares Integer 3 with the
        // reported code.
        assertEquals(3, outcome[0]);
    }

    @Test
    public void cachedReplyAnswersTheSecondRequest() throws Exception {
        // Both loaders share the request key, url, tag and parameters and ask for the cache with
        // readCache, so the second one matches what the first one stored.
        JsonLoader first = new JsonLoader(RuntimeEnvironment.getApplication())
                .setRequestKey("http://api.example/horoscope/compatibility").readCache(3600000L)
                .setUrl("compatibility").setTag("en_compatibility_leo_libra")
                .putParam("sign_primary", "leo").putParam("sign_secondary", "libra");
        Object[] fresh = load(first);
        assertFalse((Boolean) fresh[1]);
        // Snapshot of the request count after the first load; an unchanged count at the end shows
        // that the second answer came from the cache alone.
        int served = server.requests().size();

        JsonLoader second = new JsonLoader(RuntimeEnvironment.getApplication())
                .setRequestKey("http://api.example/horoscope/compatibility").readCache(3600000L)
                .setUrl("compatibility").setTag("en_compatibility_leo_libra")
                .putParam("sign_primary", "leo").putParam("sign_secondary", "libra");
        Object[] cached = load(second);
        assertTrue((Boolean) cached[1]);
        assertEquals(((JSONObject) fresh[0]).getJSONObject("response_data").getInt("score"),
                ((JSONObject) cached[0]).getJSONObject("response_data").getInt("score"));
        List<String> requests = server.requests();
        assertEquals(served, requests.size());
    }
}
