/*
 * Static helpers for HTTP requests. They append URL-encoded query parameters to a URL, copy extra
 * headers onto a request builder, and throw a NullPointerException with a message for null values.
 * An instance only stores a mode.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

public final class UrlHelper {

	private int mode;
	
	public static String appendQueryParams(String url, Map<String, List<String>> map) {
		try {
			StringBuilder sb = new StringBuilder();
			sb.append(url);

			// A ? or & after the first character means a query already exists, so pairs are joined
			// with &. For example, a?x=1 becomes a?x=1&k=v.
			if (url.indexOf('&') > 0 || url.indexOf('?') > 0) {
				sb.append("&");
			} else {
				sb.append("?");
			}
			
			// Each pair ends with &. With an empty map or empty lists, the final deletion removes
			// the separator appended above, so the original url comes back.
			for (Map.Entry<String, List<String>> entry : map.entrySet()) {
				for (String value : entry.getValue()) {
					
					// Only values are encoded; keys are appended as given.
					String encoded_value = URLEncoder.encode(value, "UTF-8");
					sb.append(entry.getKey());
					sb.append("=");
					sb.append(encoded_value);
					sb.append("&");
				}
				
			}

			// Drop the trailing separator
			sb.deleteCharAt(sb.length() - 1);
			return sb.toString();
		} catch (UnsupportedEncodingException e) {
			DebugLog.logThrowable(e);
		}
		// Reached only when UTF-8 encoding is unsupported, and then the url is returned unchanged.
		return url;
	}
	
	public static HttpRequestBuilder applyHeaders(HttpRequestBuilder request, CacheHeaders opts) {
		CacheHeaders additionalHeaders = opts;

		// With no extra headers, setHeaders is never called on the request.
		if (additionalHeaders .values.isEmpty())
			return request;

		HeaderBuilder headerBuilder = new HeaderBuilder();
		
		try {
			for (Map.Entry<String, String> entry : additionalHeaders .values.entrySet()) {
				headerBuilder.add(entry.getKey(), entry.getValue());
			}
		} catch (Exception e){
			DebugLog.logThrowable(e);
		}

		request.setHeaders(headerBuilder.build());

		return request;
	}
	
	public static <T> T requireNonNull(T obj, String message) {
        if (obj == null)
            throw new NullPointerException(message);
        return obj;
    }

	public UrlHelper(int mode) {
		this.mode = mode;
	}
}
