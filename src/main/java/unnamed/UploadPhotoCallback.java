/*
 * After a photo upload, posts the returned URL to the appearance service and passes that response
 * to the JSON handler. Upload failures go to the handler as an error message.
 */
package unnamed;

import android.content.Context;

import com.amazon.utils.Response;
import com.google.gson.JsonObject;
import com.module.horoscope.net.starparty.bean.UploadPhotoResult;

final class UploadPhotoCallback extends BaseUploadCallback {
    private Context context;
    private JsonResponseHandler callback;

    UploadPhotoCallback(Context context, JsonResponseHandler callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Response<UploadPhotoResult> response) {
        super.onSuccess(response);
        // The response value is used without a null check.
        UploadPhotoResult value = response.getValue();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("url", value.getUrl());
        // Adds the shared request fields before the body is serialized. The request is tagged with
        // the context.
        DialogUtils.appendCommonParams(jsonObject);
        ((PostRequest) ((PostRequest) HttpClient.post("https://service.example/appearance/").tag(context))
                .setBody(jsonObject.toString())).execute(callback);
    }

    @Override
    public final void onFailure(Response<UploadPhotoResult> response) {
        super.onFailure(response);
        // The failure is converted to a message and passed to the same handler that receives the
        // success response.
        callback.onError(DialogUtils.getErrorMessage(response.getError()));
    }
}
