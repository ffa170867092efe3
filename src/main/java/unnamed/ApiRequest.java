/*
 * Base class for API calls whose replies come wrapped in an ApiResp envelope; the subclass fixes
 * the payload type as the generic argument. addHeaders signs each request with the host, the date
 * and an authorization value, and parseResponse unwraps the envelope or throws. Set host, path and
 * method before headers are added, because the signature is built from them at that point.
 */
package unnamed;

import com.module.horoscope.net.starparty.bean.ApiResp;
import com.module.horoscope.widget.GsonResponseHandler;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;

public abstract class ApiRequest<T> extends ApiBaseRequest<T> {
    private String host = "api.service.example";

    private String path = "";

    private String method = "POST";

    private GsonResponseHandler<ApiResp<T>> responseParser;

    public final ApiRequest setHost(String host) {
        this.host = host;
        return this;
    }

    public final ApiRequest setPath(String path) {
        this.path = path;
        return this;
    }

    public final ApiRequest setMethod(String method) {
        this.method = method;
        return this;
    }

    @Override
    public void addHeaders(BaseRequestBuilder<T, ? extends BaseRequestBuilder> builder) {
        super.addHeaders(builder);
        // One date string goes into both the Date header and the signature, so the two always
        // agree.
        String date = HttpUtils.gmtDate();
        builder
            .addHeader("Host", host)
            .addHeader("Date", date)
            .addHeader("Authorization", HttpUtils.authorization("appvendor", method, path, "HTTP/1.1", ApiConstants.secretKey, date));
    }

    @Override
    public final T parseResponse(HttpResponse httpResponse) throws Throwable {
        if (httpResponse.getStatusCode() == HttpURLConnection.HTTP_OK) {
            // The payload type is read from the subclass declaration: for example, a class
            // extending ApiRequest<User> yields User, which is wrapped as ApiResp<User> for Gson.
            Type superClazz = this.getClass().getGenericSuperclass();
            if (superClazz == null) {
                throw new IllegalStateException("泛型参数必填");
            }
            Type type = TypeUtils.newParameterizedType(ApiResp.class, ((ParameterizedType) superClazz).getActualTypeArguments()[0]).getType();
            responseParser = new GsonResponseHandler<ApiResp<T>>(type);
            ApiResp<T> apiResp = responseParser.apply(httpResponse);
            // A 200 reply can still carry a failed envelope; its ret code and sub-message become
            // the exception text.
            if (!apiResp.isOk()) {
                throw new IllegalStateException(apiResp.getRet() + ":" + apiResp.getSubMsg());
            }
            return apiResp.getData();
        } else {
            // Any other status throws with the status code and the body content, or null when
            // there is no body.
            throw new IllegalStateException(httpResponse.getStatusCode() + ":" + (httpResponse.getBody() == null ? null : httpResponse.getBody().getContent()));
        }
    }
}
