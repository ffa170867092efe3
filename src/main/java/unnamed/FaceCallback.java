package unnamed;

import android.content.Context;

import com.google.gson.JsonObject;
import com.module.horoscope.main.AiCallback;
import com.module.horoscope.main.AiDetector;
import com.module.horoscope.net.starparty.bean.AiResp;
import com.module.horoscope.net.starparty.bean.FaceDetectInfo;

/**
 * Face detection of a picture for one scene ("age", "gender", "past_life", "baby" ...): detect()
 * uploads the bitmap, then the uploaded address goes to the detection service; the face's
 * landmarks reach the callback with that address.
 */
public final class FaceCallback extends AiDetector<FaceDetectInfo> {
    private final String scene;

    public FaceCallback(String scene) {
        super(scene);
        this.scene = scene;
    }

    /** Asks for the landmarks of the uploaded picture at paths[0]. */
    @Override
    public void upload(Context context, String... paths) {
        JsonObject json = new JsonObject();
        json.addProperty("url", paths[0]);
        json.addProperty("scene", scene);
        DialogUtils.appendCommonParams(json);
        HttpClient.<AiResp<FaceDetectInfo>>post(ApiConstants.FACE_DETECT_URL).setBody(json.toString()).tag(context)
                .execute(new FaceDetectCallback(this, paths[0]));
    }

    final void success(String url, FaceDetectInfo info) {
        handleSuccess(url, info);
    }

    final void error(String msg) {
        handleFailure(msg);
    }

    @Override
    public void onDetectSucceeded(String url, FaceDetectInfo info) {
        AiCallback<FaceDetectInfo> callback = getCallback();
        if (callback != null) {
            callback.onSuccess(url, info);
        }
    }

    @Override
    public void onDetectFailed(String msg) {
        AiCallback<FaceDetectInfo> callback = getCallback();
        if (callback != null) {
            callback.onFail(msg);
        }
    }
}
