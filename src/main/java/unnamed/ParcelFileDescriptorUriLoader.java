/*
 * Supplies ParcelFileDescriptor fetchers to BaseUriLoader2. Uri models get a UriFetcher, and
 * string models get an AssetFileDataSource that reads the named asset.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

public final class ParcelFileDescriptorUriLoader extends BaseUriLoader2<ParcelFileDescriptor> implements com.bumptech.glide.manager.kSDTDeV<Uri> {

    public ParcelFileDescriptorUriLoader(Context context, ModelLoader<UriModel, ParcelFileDescriptor> uriLoader) {
        super(context, uriLoader);
    }

    @Override
    protected final ItemSource<ParcelFileDescriptor> createUriFetcher(Context context, Uri uri) {
        return new UriFetcher(context, uri);
    }

    @Override
    protected final ItemSource<ParcelFileDescriptor> createStringFetcher(Context context, String model) {
        // Takes the AssetManager from the application context, so the fetcher holds no reference
        // to the passed context.
        return new AssetFileDataSource(context.getApplicationContext().getAssets(), model);
    }

}
