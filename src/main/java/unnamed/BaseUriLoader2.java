/*
 * Turns a Uri model into an ItemSource based on its scheme. File, content and android.resource
 * uris are fetched locally. File uris whose first path segment is android_asset go to
 * createStringFetcher with the asset-relative path, and the rest go to createUriFetcher. http and
 * https uris are wrapped in a UriModel and handed to the optional remote loader. Any other scheme,
 * or a missing remote loader, yields null.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

public abstract class BaseUriLoader2<T> implements ModelLoader
{
    private final Context context;
    /**
     * May be null, in which case only local uris produce a fetcher.
     */
    private final ModelLoader<UriModel, T> httpLoader;

    public BaseUriLoader2(Context context, ModelLoader<UriModel, T> httpLoader)
    {
        this.context = context;
        this.httpLoader = httpLoader;
    }

    @Override
    public final ItemSource getResourceFetcher(Object data, int width, int height)
    {
        // The cast assumes data is a Uri; any other type throws ClassCastException.
        Uri model = (Uri) data;
        final String scheme = model.getScheme();

        boolean isCommon = ContentResolver.SCHEME_FILE.equals(scheme)
                || ContentResolver.SCHEME_CONTENT.equals(scheme)
                || ContentResolver.SCHEME_ANDROID_RESOURCE.equals(scheme);

        ItemSource<T> fetcher = null;

        // local file, content or resource uri
        if (isCommon)
        {
            boolean isAppAsset = (ContentResolver.SCHEME_FILE.equals(model.getScheme())
                    && !model.getPathSegments().isEmpty()
                    && ANDROID_ASSET.equals(model.getPathSegments().get(0)));

            if (isAppAsset)
            {
                // strip the "file:///android_asset/" prefix
                String uriToPath = model.toString().substring(22);

                fetcher = createStringFetcher(context, uriToPath);
            }
            else
                fetcher = createUriFetcher(context, model);
        }
        else
        {
            // only http and https uris go to the remote loader, if there is one
            if (httpLoader == null
                || (!"http".equals(scheme) && !"https".equals(scheme)))

                return null;

            fetcher = httpLoader.getResourceFetcher(new UriModel(model.toString()), width, height);

        }

        return fetcher;
    }


    private static final String ANDROID_ASSET = "android_asset";

    protected abstract ItemSource<T> createUriFetcher(Context context, Uri uri);

    protected abstract ItemSource<T> createStringFetcher(Context context, String uri);
}
