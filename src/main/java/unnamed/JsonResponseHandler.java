/*
 * Turns an HTTP response into an entity of the subclass's type argument. A non-200 status throws
 * with the status and body text, a missing body yields null, and otherwise the JSON is parsed with
 * Gson.
 */
package unnamed;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONObject;

public abstract class JsonResponseHandler<T> extends ApiBaseRequest<T> {

    @Override
    public final T parseResponse(HttpResponse response) throws Throwable {
        if (response.getStatusCode() != 200) {
            throw new IllegalStateException(response.getStatusCode() + ":" + (response.getBody() == null ? null : response.getBody().getContent()));
        }
        BaseEntry baseEntry = response.getBody();
        if (baseEntry == null) {
            return null;
        }
        Gson gson = new Gson();

        JSONObject jsonObject = new JSONObject(baseEntry.getContent());
        // A string-valued data field becomes JSON null, so {"data":"x"} is parsed as
        // {"data":null}.
        if(jsonObject.has("data")){
            if(jsonObject.get("data") instanceof String){
                jsonObject.remove("data");
                jsonObject.put("data",JSONObject.NULL);
            }
        }
        String json = jsonObject.toString();

        // Requires a subclass that directly supplies T, or the ParameterizedType cast throws.
        Type genericSuperclass = getClass().getGenericSuperclass();

        //需要解析的实体类型
        Type type = ((ParameterizedType) genericSuperclass).getActualTypeArguments()[0];

        T entity = gson.fromJson(json, type);
        return entity;
    }

}
