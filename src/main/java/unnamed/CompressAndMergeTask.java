/*
 * Receives a compressed image file and posts it, base64-encoded, to a remote face-merge endpoint
 * along with a template URL and a merge rate. The stored callback receives the response. A null
 * file is reported to the callback as an error instead.
 */
package unnamed;

import android.content.Context;

import com.module.horoscope.util.EncodeUtils;

import java.io.File;

final class CompressAndMergeTask implements Transformer {
    private StreamingJsonResponseHandler callback;
    private String templateUrl;
    private Context context;

    CompressAndMergeTask(StreamingJsonResponseHandler callback, String url, Context ctx) {
        this.callback = callback;
        this.templateUrl = url;
        this.context = ctx;
    }

    @Override
    public final Object apply(Object obj) {
        File file = (File) obj;
        if (file == null) {
            this.callback.onError(DialogUtils.wrapError(new IllegalStateException("compressByLuban error")));
            return null;
        }
        // The merge rate defaults to 50. Only when DebugLog is enabled is it read from the
        // "mergeRate" remote config value, and any lookup or parse failure keeps 50.
        int rate = 50;
        if (com.amazon.utils.DebugLog.isEnabled()) {
            try {
                rate = Integer.valueOf(com.amazon.utils.RemoteConfig.getValue("mergeRate"));
            } catch (Exception e) {
                // keep the default rate
            }
        }
        HttpClient.post("https://api-us.faceplusplus.com/imagepp/v1/mergeface").params("api_key", "YOUR_API_KEY").params("api_secret", "YOUR_API_SECRET").params("template_url", this.templateUrl).params("merge_rate", rate).params("merge_base64", EncodeUtils.encodeFileBase64(file.getPath())).tag(this.context).execute(this.callback);
        // The result reaches the caller through the callback, so apply always returns null.
        return null;
    }
}
