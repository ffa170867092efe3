/*
 * Runs the app's request classes against the server started once for the class, which records each
 * request as "METHOD host path". The fortune helper builds an ApiRequest callback whose host,
 * method and path come from ApiConstants, posts a JSON body through HttpClient, and waits for
 * either answer. The detect helper runs FaceCallback on a drawn bitmap and returns {url, info} on
 * success or {message, null} on failure. One test changes the static ApiConstants.secretKey and
 * puts it back in a finally block.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.amazon.utils.Response;
import com.module.horoscope.main.AiCallback;
import com.module.horoscope.net.starparty.bean.DailyFortuneInfo;
import com.module.horoscope.net.starparty.bean.FaceDetectInfo;

import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import standin.net.StandInNet;
import standin.net.StandInServer;
import com.module.horoscope.main.PageHost;

/** The app's request classes against the stand-in servers. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NetProtocolsTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInNet.start();
    }

    /** Runs the main looper until the callback has answered. */
    private static <T> T await(AtomicReference<T> ref) throws Exception {
        // idleUntil's result is not checked here; the assertNotNull below reports a missing answer
        // instead.
        PageHost.idleUntil(() -> ref.get() != null);
        assertNotNull("no callback", ref.get());
        return ref.get();
    }

    private static Response<DailyFortuneInfo> fortune(String sign) throws Exception {
        final AtomicReference<Response<DailyFortuneInfo>> result = new AtomicReference<>();
        // Success and failure both fill the same reference, so await returns either one and the
        // test reads getValue or getError.
        ApiRequest<DailyFortuneInfo> callback = new ApiRequest<DailyFortuneInfo>() {
            @Override
            public void onSuccess(Response<DailyFortuneInfo> response) {
                result.set(response);
            }

            @Override
            public void onFailure(Response<DailyFortuneInfo> response) {
                result.set(response);
            }
        };
        callback.setHost(ApiConstants.FORTUNE_HOST).setMethod("POST").setPath(ApiConstants.FORTUNE_PATH);
        // The body names the sign, type 0 and the date 2024-05-01.
        JSONObject body = new JSONObject().put("zodiac", sign).put("type", 0).put("date", "2024-05-01");
        HttpClient.<DailyFortuneInfo>post(ApiConstants.FORTUNE_URL).setBody(body).execute(callback);
        return await(result);
    }

    @Test
    public void signedFortuneRequestGetsTheSignsText() throws Exception {
        Response<DailyFortuneInfo> leo = fortune("leo");
        String general = leo.getValue().getTodayYunShi().getGeneral();
        assertTrue(general, general.startsWith("Leo, general:"));
        // A second request for the same sign must return exactly the same text.
        assertEquals(general, fortune("leo").getValue().getTodayYunShi().getGeneral());
        assertTrue(server.requests().contains("POST api.service.example /horoscope/fortune"));
    }

    @Test
    public void wrongSignatureReachesTheErrorCallback() throws Exception {
        String secret = ApiConstants.secretKey;
        // The key is static, so restoring it in finally keeps later tests signing with the
        // original key even when an assertion here fails.
        ApiConstants.secretKey = "not-the-gateway-secret";
        try {
            Response<DailyFortuneInfo> response = fortune("virgo");
            assertEquals(null, response.getValue());
            // The error message must begin with the status "401:"; the error itself is the failure
            // message.
            assertTrue(String.valueOf(response.getError()), response.getError().getMessage().startsWith("401:"));
        } finally {
            ApiConstants.secretKey = secret;
        }
    }

    /** FaceCallback.detect of the bitmap: {url, info} or {message, null}. */
    private static Object[] detect(Bitmap bitmap) throws Exception {
        final AtomicReference<Object[]> result = new AtomicReference<>();
        FaceCallback detector = new FaceCallback("age");
        detector.setCallback(new AiCallback<FaceDetectInfo>() {
            @Override
            public void onSuccess(String url, FaceDetectInfo info) {
                result.set(new Object[]{url, info});
            }

            @Override
            public void onFail(String msg) {
                result.set(new Object[]{msg, null});
            }
        });
        detector.detect(RuntimeEnvironment.getApplication(), "face", bitmap);
        return await(result);
    }

    @Test
    public void faceDetectionUploadsThePictureAndFindsTheFace() throws Exception {
        // A 240 by 288 dark picture with a skin-toned oval from x 60 to 180 and y 48 to 228.
        Bitmap bitmap = Bitmap.createBitmap(240, 288, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(30, 30, 60));
        Paint paint = new Paint();
        paint.setColor(Color.rgb(220, 180, 150));
        canvas.drawOval(new RectF(60, 48, 180, 228), paint);

        Object[] outcome = detect(bitmap);
        FaceDetectInfo info = (FaceDetectInfo) outcome[1];
        assertNotNull(String.valueOf(outcome[0]), info);
        // The url passed to onSuccess must equal the face URL in the returned info.
        assertEquals(outcome[0], info.getFaceUrl());
        assertTrue(server.requests().contains("POST service.example /upload/"));
        // the jaw runs along the drawn face: from its left edge to its right edge
        int left = info.getDots().getJaw().getX().get(0);
        // The oval's left edge is at x 60; the window accepts 5 pixels to the left of it and 12 to
        // the right.
        assertTrue("jaw starts at " + left, left >= 55 && left <= 72);
    }

    @Test
    public void pictureWithoutAFaceReachesOnFail() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(240, 288, Bitmap.Config.ARGB_8888);
        // Only the dark background, with no oval, so detection must fail.
        new Canvas(bitmap).drawColor(Color.rgb(30, 30, 60));
        Object[] outcome = detect(bitmap);
        assertEquals(null, outcome[1]);
        // The failure message must match this exact text.
        assertEquals("[checkFaceInfoApi]:no face found", outcome[0]);
    }
}
