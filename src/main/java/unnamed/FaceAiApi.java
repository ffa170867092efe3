package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.module.horoscope.net.starparty.bean.AiResp;
import com.module.horoscope.net.starparty.bean.FacePurityAiInfo;
import com.module.horoscope.net.starparty.bean.FaceScoreAiInfo;

/**
 * Face scores of a bitmap: it is uploaded, then its address goes to the scoring service.
 */
public final class FaceAiApi {
    private FaceAiApi() {
    }

    /** Charm (purity) score. */
    public static void detectBeauty(Context context, Bitmap bitmap, JsonResponseHandler<AiResp<FacePurityAiInfo>> callback) {
        DialogUtils.showResultBitmap(context, bitmap, callback);
    }

    /** All scores: appearance, purity and smile. */
    public static void detectSmile(Context context, Bitmap bitmap, JsonResponseHandler<AiResp<FaceScoreAiInfo>> callback) {
        DialogUtils.uploadImage(context, "face", bitmap, new PhotoUploadCallback(context, callback));
    }
}
