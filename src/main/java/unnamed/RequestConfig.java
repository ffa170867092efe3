package unnamed;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ArrayList;

/**
 * The parameters of a request: plain values by name (sent as the form body of a POST, or as the
 * query of a GET) and files by name (sent as a multipart form). Names keep their insertion order
 * and may repeat values.
 */
public final class RequestConfig implements Serializable {
    private static final long serialVersionUID = 7369819159227055048L;

    /** Body type of setBody(...): JSON. */
    public static final MediaType DEFAULT_MEDIA_TYPE = MediaType.parse("application/json;charset=utf-8");
    /** Part type of a file whose name gives no type. */
    public static final MediaType FILE_MEDIA_TYPE = MediaType.parse("application/octet-stream");

    public final LinkedHashMap<String, List<String>> params = new LinkedHashMap<>();
    /** The same map as params, under the name the GET builder reads. */
    public final LinkedHashMap<String, List<String>> urlParams = params;
    public final transient LinkedHashMap<String, List<FilePart>> fileParts = new LinkedHashMap<>();

    public void put(String key, String value) {
        List<String> values = params.get(key);
        if (values == null) {
            values = new ArrayList<>();
            params.put(key, values);
        }
        values.add(value);
    }
}
