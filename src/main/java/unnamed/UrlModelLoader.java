/*
 * Adapts a URL model to a loader of UriModel: it wraps the URL in a UriModel and passes the size
 * on unchanged.
 */
package unnamed;

import java.net.URL;

public class UrlModelLoader<T> implements ModelLoader {
    private final ModelLoader<UriModel, T> urlLoader;

    public UrlModelLoader(ModelLoader<UriModel, T> urlLoader) {
        this.urlLoader = urlLoader;
    }

    @Override
    public final ItemSource load(Object model, int width, int height) {
        URL url = (URL) model;
        return this.urlLoader.load(new UriModel(url), width, height);
    }

}
