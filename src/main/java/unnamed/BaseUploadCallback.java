package unnamed;

import com.amazon.utils.Response;
import com.module.horoscope.net.starparty.bean.AiResp;
import com.module.horoscope.net.starparty.bean.UploadPhotoResult;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * Callback of an image upload. The reply is an AiResp envelope around the stored picture's
 * UploadPhotoResult (url, thumbnail, ids); a status other than 200 or a code other than ok is an
 * error. When the request is done, deleteFile() runs (the upload's temporary file).
 */
public abstract class BaseUploadCallback extends ApiBaseRequest<UploadPhotoResult> {

    @Override
    public UploadPhotoResult parseResponse(HttpResponse response) throws Throwable {
        String body = response.getBody() == null ? "" : response.getBody().string();
        if (response.getStatusCode() != 200) {
            throw new IllegalStateException(response.getStatusCode() + ":" + body);
        }
        AiResp<UploadPhotoResult> resp = new Gson().fromJson(body, new TypeToken<AiResp<UploadPhotoResult>>() {
        }.getType());
        if (resp == null || !resp.isOk()) {
            throw new IllegalStateException(resp == null ? "empty body" : resp.getCode() + ":" + resp.getMsg());
        }
        return resp.getData();
    }

    @Override
    public void onSuccess(Response<UploadPhotoResult> response) {
    }

    @Override
    public void onFailure(Response<UploadPhotoResult> response) {
    }

    @Override
    public void onFinish() {
        deleteFile();
    }

    public void deleteFile() {
    }
}
