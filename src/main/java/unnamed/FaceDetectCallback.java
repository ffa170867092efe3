/*
 * Turns a face-detection JSON response into one FaceCallback call. A good result calls success
 * with the stored key and the data; a bad result or a transport failure calls error with a message
 * prefixed by checkFaceInfoApi.
 */
package unnamed;

import com.amazon.utils.Response;
import com.module.horoscope.net.starparty.bean.AiResp;
import com.module.horoscope.net.starparty.bean.FaceDetectInfo;

public final class FaceDetectCallback extends JsonResponseHandler<AiResp<FaceDetectInfo>> {
    private String key;
    private FaceCallback callback;

    /**
     * key is handed back unchanged, and only with a successful result.
     */
    FaceDetectCallback(FaceCallback callback, String key) {
        this.callback = callback;
        this.key = key;
    }

    @Override
    public final void onSuccess(Response<AiResp<FaceDetectInfo>> response) {
        super.onSuccess(response);
        AiResp value = (AiResp)response.getValue();
        // A null body returns quietly, and neither success nor error is called.
        if (value == null) {
            return;
        }
        if (!value.isOk()) {
            this.callback.error("[checkFaceInfoApi]:" + ((AiResp) value).getMsg());
        } else {
            this.callback.success(this.key, (FaceDetectInfo) ((AiResp)value).getData());
        }
    }

    @Override
    public final void onFailure(Response<AiResp<FaceDetectInfo>> response) {
        super.onFailure(response);
        this.callback.error("[checkFaceInfoApi]:" + response.getError().getMessage());
    }
}
