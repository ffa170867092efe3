/*
 * Uri-to-InputStream loader that supplies the two fetchers its base class asks for: one for a Uri
 * and one for a string path.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

public final class UriStreamLoader extends BaseUriLoader2<InputStream> implements com.bumptech.glide.manager.kSDTDeV<Uri> {
    public UriStreamLoader(Context context, ModelLoader<UriModel, InputStream> uriLoader) {
        super(context, uriLoader);
    }

    @Override
    protected final ItemSource<InputStream> createUriFetcher(Context context, Uri uri) {
        return new LocalUriStreamFetcher(context, uri);
    }

    @Override
    protected final ItemSource<InputStream> createStringFetcher(Context context, String str) {
        // Asset paths are read through the application context's AssetManager.
        return new AssetStreamLoader(context.getApplicationContext().getAssets(), str);
    }
}
