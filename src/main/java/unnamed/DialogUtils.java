package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.amazon.utils.Response;
import com.google.gson.JsonObject;
import com.module.horoscope.main.AiDetector;
import com.module.horoscope.net.starparty.bean.AiResp;
import com.module.horoscope.net.starparty.bean.DailyFortuneInfo;
import com.module.horoscope.net.starparty.bean.FaceBeautyAiInfo;
import com.module.horoscope.net.starparty.bean.FaceMergeInfo;
import com.module.horoscope.net.starparty.bean.FacePurityAiInfo;
import com.module.horoscope.net.starparty.bean.FaceSimilarityAiInfo;
import com.module.horoscope.net.starparty.bean.HandAiInfo;
import com.module.horoscope.net.starparty.bean.SPastLifeInfo;
import com.module.horoscope.net.starparty.bean.UploadImgInfo;
import com.module.horoscope.net.starparty.bean.UploadPhotoResult;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's requests to the picture store and the AI services (addresses in ApiConstants). Each
 * request is tagged with the context, so cancelUpload(context) stops them all.
 */
public final class DialogUtils {

    /**
     * Compresses the bitmap (AiDetector.compressBitmap) and uploads the file with its type as a
     * multipart form; the file is deleted when the upload is done.
     */
    public static void uploadImage(final Context context, final String type, Bitmap bitmap, final BaseUploadCallback callback) {
        AiDetector.compressBitmap(context, bitmap, new Transformer<File, Unit>() {
            @Override
            public Unit apply(File file) {
                if (file == null) {
                    callback.onError(wrapError(new IllegalStateException("compressByLuban error")));
                    return Unit.INSTANCE;
                }
                HttpClient.<UploadPhotoResult>post(ApiConstants.UPLOAD_PHOTO_URL).params("type", type).addFile("file", file)
                        .tag(context).execute(new DeletingUploadListener(callback, file));
                return Unit.INSTANCE;
            }
        });
    }

    /** Hands an uploaded picture to the AI for the given type; the reply carries the job id. */
    public static void uploadImage(Context context, String type, String url, StreamingJsonResponseHandler<AiResp<UploadImgInfo>> callback) {
        JsonObject json = new JsonObject();
        json.addProperty("type", type);
        json.addProperty("url", url);
        appendCommonParams(json);
        HttpClient.<AiResp<UploadImgInfo>>post(ApiConstants.UPLOAD_TO_AI_URL).setBody(json.toString()).tag(context).execute(callback);
    }

    /** Merges the face of the bitmap into the template picture (Face++ merge, CompressAndMergeTask). */
    public static void uploadImage(Context context, Bitmap bitmap, String templateUrl, StreamingJsonResponseHandler<FaceMergeInfo> callback) {
        AiDetector.compressBitmap(context, bitmap, new CompressAndMergeTask(callback, templateUrl, context));
    }

    /** Beauty scores (eyes, nose, mouth, face type, total) of the face in the bitmap. */
    public static void showDialog(Context context, Bitmap bitmap, JsonResponseHandler<AiResp<FaceBeautyAiInfo>> callback) {
        uploadImage(context, "face", bitmap, new ScoreUploadCallback(context, ApiConstants.FACE_BEAUTY_URL, callback));
    }

    /** Charm (purity) score of the face in the bitmap. */
    public static void showResultBitmap(Context context, Bitmap bitmap, JsonResponseHandler<AiResp<FacePurityAiInfo>> callback) {
        uploadImage(context, "face", bitmap, new UploadPhotoCallback(context, callback));
    }

    /** Similarity of the faces of two uploaded pictures. */
    public static void compareImages(Context context, String url1, String url2, JsonResponseHandler<AiResp<FaceSimilarityAiInfo>> callback) {
        JsonObject json = new JsonObject();
        json.addProperty("url1", url1);
        json.addProperty("url2", url2);
        appendCommonParams(json);
        HttpClient.<AiResp<FaceSimilarityAiInfo>>post(ApiConstants.FACE_COMPARE_URL).setBody(json.toString()).tag(context).execute(callback);
    }

    /** One look at the palm job of this id (the caller polls until the job is done). */
    public static void fetch(Context context, String id, JsonResponseHandler<AiResp<HandAiInfo>> callback) {
        JsonObject json = new JsonObject();
        json.addProperty("id", id);
        appendCommonParams(json);
        HttpClient.<AiResp<HandAiInfo>>post(ApiConstants.HAND_RESULT_URL).setBody(json.toString()).tag(context).execute(callback);
    }

    /**
     * The fortune of the sign for a period (0 today, 1 tomorrow, 2 week, 3 month, 4 year), from the
     * gateway that checks the callback's signature (ApiRequest).
     */
    public static void loadFortune(Context context, Zodiac zodiac, int period, ApiRequest<DailyFortuneInfo> callback) {
        JsonObject json = new JsonObject();
        json.addProperty("zodiac", zodiac.getKey());
        json.addProperty("type", period);
        json.addProperty("date", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
        appendCommonParams(json);
        callback.setHost(ApiConstants.FORTUNE_HOST).setMethod("POST").setPath(ApiConstants.FORTUNE_PATH);
        HttpClient.<DailyFortuneInfo>post(ApiConstants.FORTUNE_URL).setBody(json.toString()).tag(context).execute(callback);
    }

    /** A past life for the gender (0 male, 1 female) and race (0 white, 1 black, 2 yellow, 3 australoid). */
    public static void fetchPastLifeData(Context context, int gender, int race, SignedApiRequest<SPastLifeInfo> callback) {
        JSONObject json = new JSONObject();
        try {
            json.put("gender", gender);
            json.put("race", race);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callback.withParams(json);
        HttpClient.<SPastLifeInfo>post(ApiConstants.PAST_LIFE_URL).tag(context).execute(callback);
    }

    /** Cancels every request tagged with the context. */
    public static void cancelUpload(Context context) {
        HttpClient.getInstance().cancel(context);
    }

    /** The app's package, version and language, sent with every AI request. */
    public static void appendCommonParams(JsonObject json) {
        Context context = HttpClient.getInstance().getContext();
        if (context != null) {
            json.addProperty("package_name", context.getPackageName());
            try {
                json.addProperty("version_code", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        json.addProperty("language", Locale.getDefault().getLanguage());
    }

    /** The text of a request error. */
    public static String getErrorMessage(Throwable error) {
        if (error == null) {
            return "unknown error";
        }
        return error.getMessage() == null ? error.getClass().getSimpleName() : error.getMessage();
    }

    /** A failed response carrying this error, for errors found before any request. */
    public static <T> Response<T> wrapError(Throwable error) {
        return Response.ofError(false, null, null, error);
    }

    /** After the upload, posts the picture's address for scoring to url; the reply goes to callback. */
    private static final class ScoreUploadCallback extends BaseUploadCallback {
        private final Context context;
        private final String url;
        private final JsonResponseHandler callback;

        ScoreUploadCallback(Context context, String url, JsonResponseHandler callback) {
            this.context = context;
            this.url = url;
            this.callback = callback;
        }

        @Override
        public void onSuccess(Response<UploadPhotoResult> response) {
            JsonObject json = new JsonObject();
            json.addProperty("url", response.getValue().getUrl());
            appendCommonParams(json);
            HttpClient.post(url).tag(context).setBody(json.toString()).execute(callback);
        }

        @Override
        public void onFailure(Response<UploadPhotoResult> response) {
            callback.onError(getErrorMessage(response.getError()));
        }
    }
}
