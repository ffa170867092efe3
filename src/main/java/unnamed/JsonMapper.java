/*
 * Builds an ImageRequest from a JSON object and a ParseContext.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonMapper {
    ImageRequest parse(ParseContext context, JSONObject json) throws JSONException;
}
