package unnamed;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.lang.reflect.ParameterizedType;

/**
 * Subclasses must name a concrete type argument, because it is read from the generic superclass.
 * Example: extends StreamingJsonResponseHandler<Foo> parses the body as Foo.
 */
public abstract class StreamingJsonResponseHandler<T> extends ApiBaseRequest<T> {

    @Override
    public final T parseResponse(HttpResponse hcRequest) throws Throwable {
        try {
            // Any status other than 200 throws, including other 2xx codes.
            if (hcRequest.getStatusCode() != 200) {
                BaseEntry errorBody = hcRequest.getBody();
                throw new IllegalStateException(hcRequest.getStatusCode() + ":" + (errorBody == null ? null : errorBody.getReason()));
            }

            BaseEntry entity = hcRequest.getBody();
            if (entity == null) {
                return null;
            }

            // Parse the body into the subclass's type argument
            T result = new Gson()
                    .fromJson(new JsonReader(entity.getStream()), ((ParameterizedType) getClass()
                            .getGenericSuperclass()).getActualTypeArguments()[0]);
            return result;
        } finally {
            hcRequest.close();
        }
    }
}
