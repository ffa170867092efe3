/*
 * Upload callback that chains a second request. After a photo upload succeeds, it posts the
 * returned URL as JSON, with common parameters added, to a scoring endpoint and sends that
 * request's result to the stored handler. A failed upload goes straight to the handler's onError
 * with a readable message.
 */
package unnamed;

import android.content.Context;

import com.amazon.utils.Response;
import com.google.gson.JsonObject;
import com.module.horoscope.net.starparty.bean.UploadPhotoResult;

final class PhotoUploadCallback extends BaseUploadCallback {
    private Context          context;
    private JsonResponseHandler callback;

    PhotoUploadCallback(Context context, JsonResponseHandler callback) {
        super();
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Response<UploadPhotoResult> response) {
        super.onSuccess(response);
        UploadPhotoResult value = response.getValue();

        JsonObject jsonObject = new JsonObject();
        // The request body starts as {"url": <uploaded url>} before the shared parameters are
        // added.
        jsonObject.addProperty("url", value.getUrl());

        DialogUtils.appendCommonParams(jsonObject);
        // Tagging the request with the context associates it with that screen's requests.
        final PostRequest postRequest = (PostRequest) HttpClient.post("https://ai-face.example/all-score/").tag(context);

        ((PostRequest) postRequest.setBody(jsonObject.toString())).execute(callback);
    }

    @Override
    public final void onFailure(Response<UploadPhotoResult> response) {
        super.onFailure(response);
        // Turns the response's error into a message string for the handler.
        final String errorMsg = DialogUtils.getErrorMessage(response.getError());
        callback.onError(errorMsg);
    }
}
