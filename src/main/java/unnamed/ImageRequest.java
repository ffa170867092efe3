/*
 * Holds everything for one image load: its timestamp, source, options, target, callback, output
 * config, extras and output size.
 */
package unnamed;

import top.zibin.luban.R;

public final class ImageRequest {
    public final long timestamp;
    public final R source;
    public final LoadOptions options;
    public final LoadTarget target;
    public final LoadCallback callback;
    public final AppConfig outputDir;
    public final RequestExtras extra;
    /**
     * Private with no getter here, so the output size is fixed at construction and not readable
     * through this class.
     */
    private int outWidth;
    private int outHeight;

    public ImageRequest(long timestamp, R source, LoadOptions options, LoadTarget target, LoadCallback callback, AppConfig outputDir, RequestExtras extra, int outWidth, int outHeight) {
        this.timestamp = timestamp;
        this.source = source;
        this.options = options;
        this.target = target;
        this.callback = callback;
        this.outputDir = outputDir;
        this.extra = extra;
        this.outWidth = outWidth;
        this.outHeight = outHeight;
    }
}
