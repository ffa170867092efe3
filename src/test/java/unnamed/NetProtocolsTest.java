package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import com.amazon.utils.Response;
import com.module.horoscope.net.starparty.bean.AiResp;
import com.module.horoscope.net.starparty.bean.DailyFortuneInfo;
import com.module.horoscope.net.starparty.bean.FaceDetectInfo;
import com.module.horoscope.net.starparty.bean.UploadPhotoResult;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLooper;

import standin.net.StandInNet;
import standin.net.StandInServer;

/** The app's request classes against the stand-in servers. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class NetProtocolsTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInNet.start();
    }

    /** Runs the main looper until the callback has answered. */
    private static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (ref.get() == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertNotNull("no callback", ref.get());
        return ref.get();
    }

    private static Response<DailyFortuneInfo> fortune(String sign) throws Exception {
        final AtomicReference<Response<DailyFortuneInfo>> result = new AtomicReference<>();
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
        JSONObject body = new JSONObject().put("zodiac", sign).put("type", 0).put("date", "2024-05-01");
        HttpClient.<DailyFortuneInfo>post(ApiConstants.FORTUNE_URL).setBody(body).execute(callback);
        return await(result);
    }

    @Test
    public void signedFortuneRequestGetsTheSignsText() throws Exception {
        Response<DailyFortuneInfo> leo = fortune("leo");
        String general = leo.getValue().getTodayYunShi().getGeneral();
        assertTrue(general, general.startsWith("Leo, general:"));
        assertEquals(general, fortune("leo").getValue().getTodayYunShi().getGeneral());
        assertTrue(server.requests().contains("POST api.service.example /horoscope/fortune"));
    }

    @Test
    public void wrongSignatureReachesTheErrorCallback() throws Exception {
        String secret = ApiConstants.secretKey;
        ApiConstants.secretKey = "not-the-gateway-secret";
        try {
            Response<DailyFortuneInfo> response = fortune("virgo");
            assertEquals(null, response.getValue());
            assertTrue(String.valueOf(response.getError()), response.getError().getMessage().startsWith("401:"));
        } finally {
            ApiConstants.secretKey = secret;
        }
    }

    @Test
    public void uploadedPictureGoesToFaceDetection() throws Exception {
        BufferedImage image = new BufferedImage(200, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(30, 30, 60));
        g.fillRect(0, 0, 200, 240);
        g.setColor(new Color(220, 180, 150));
        g.fillOval(50, 40, 100, 150);
        File file = File.createTempFile("face", ".jpg");
        ImageIO.write(image, "jpg", file);

        final AtomicReference<Response<UploadPhotoResult>> uploaded = new AtomicReference<>();
        HttpClient.<UploadPhotoResult>post(ApiConstants.UPLOAD_PHOTO_URL).params("type", "face").addFile("file", file)
                .execute(new BaseUploadCallback() {
                    @Override
                    public void onSuccess(Response<UploadPhotoResult> response) {
                        uploaded.set(response);
                    }

                    @Override
                    public void onFailure(Response<UploadPhotoResult> response) {
                        uploaded.set(response);
                    }
                });
        String url = await(uploaded).getValue().getUrl();

        final AtomicReference<Response<AiResp<FaceDetectInfo>>> detected = new AtomicReference<>();
        HttpClient.<AiResp<FaceDetectInfo>>post(ApiConstants.FACE_DETECT_URL)
                .setBody(new JSONObject().put("url", url).put("scene", "age"))
                .execute(new JsonResponseHandler<AiResp<FaceDetectInfo>>() {
                    @Override
                    public void onSuccess(Response<AiResp<FaceDetectInfo>> response) {
                        detected.set(response);
                    }

                    @Override
                    public void onFailure(Response<AiResp<FaceDetectInfo>> response) {
                        detected.set(response);
                    }
                });
        AiResp<FaceDetectInfo> resp = await(detected).getValue();
        assertTrue(resp.isOk());
        assertEquals(url, resp.getData().getFaceUrl());
        // the jaw runs along the drawn face: from its left edge to its right edge
        int left = resp.getData().getDots().getJaw().getX().get(0);
        assertTrue("jaw starts at " + left, left >= 45 && left <= 60);
    }
}
