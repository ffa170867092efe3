/*
 * Sends a JSON payload as an encoded, signed request_data parameter and unwraps an SApiResp
 * envelope whose payload type comes from the subclass's generic argument. Callers set the JSON
 * through withParams before the builder applies parameters; parseResponse then checks the HTTP
 * code and the envelope status.
 */
package unnamed;

import android.lib.base.AppCore;

import com.amazon.utils.ConfigLoader;
import com.amazon.utils.DeviceInfoBuilder;
import com.module.horoscope.app.MainApp;
import com.module.horoscope.net.starparty.bean.SApiResp;
import com.module.horoscope.widget.GsonResponseHandler;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SignedApiRequest<T> extends ApiBaseRequest<T> {
    private JSONObject requestParams;
    private GsonResponseHandler<SApiResp<T>> responseParser;

    /**
     * Stores the reference, so the later "basic" entry is written into the caller's JSONObject.
     */
    public final SignedApiRequest withParams(JSONObject json) {
        this.requestParams = json;
        return this;
    }

    @Override
    public final void applyRequestParams(BaseRequestBuilder<T, ? extends BaseRequestBuilder> baseRequestBuilder) {
        super.applyRequestParams(baseRequestBuilder);
        if (requestParams != null) {
            try {
                // The "basic" device block is added before encoding so the signed string includes
                // it.
                requestParams.put("basic", DeviceInfoBuilder.buildDeviceJson(MainApp.getAppContext(), ConfigLoader.getProductId(MainApp.getAppContext()), "", AppCore.getInstance().getAppInfo().getStartText(), AppCore.getInstance().getAppInfo().getFailText()));
                String s = encodeUtf8(requestParams.toString());
                baseRequestBuilder.params("request_data", s);

                // Signature headers are computed from the same encoded string sent as
                // request_data.
                Headers headers = DeviceInfoBuilder.signRequest(s);
                for (int i = 0; i < headers.size(); i++) {
                    baseRequestBuilder.headers(headers.name(i), headers.value(i));
                }
            } catch (JSONException e) {
                // A JSON failure is only printed, leaving the request without request_data or
                // signature headers.
                e.printStackTrace();
            }
        }
    }

    @Override
    public final T parseResponse(HttpResponse response) throws Throwable {
        if (response.code() == 200) {
            Type superClass = getClass().getGenericSuperclass();
            if (superClass != null) {
                // For class Foo extends SignedApiRequest<User>, index 0 is User, and the parser
                // targets SApiResp<User>.
                Type type = ((ParameterizedType)superClass).getActualTypeArguments()[0];
                Type typeToken = TypeUtils.getParameterized(SApiResp.class, type).getType();
                responseParser = new GsonResponseHandler<SApiResp<T>>(typeToken);
                responseParser.enableDecoding();

                SApiResp<T> resp = responseParser.apply(response);
                if (resp.isOk()) {
                    return resp.getResponse_data();
                }
                // A non-ok envelope becomes an IllegalStateException carrying its status.
                throw new IllegalStateException(resp.getStatus());
            } else {
                throw new IllegalStateException("泛型参数必填");
            }
        }
        // Non-200 responses fail with the code and body text, e.g. "500:" followed by the body.
        throw new IllegalStateException(response.code() + ":" + response.body().string());
    }


    private static String encodeUtf8(String source) {
        String result;
        try {
            result = BallResetListener.encode(source, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            result = source;
        }
        return result;
    }
}
