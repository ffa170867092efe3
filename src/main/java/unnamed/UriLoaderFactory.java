package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

/**
 * Factory that serves Uri models by wrapping the registry's UriModel-to-InputStream loader in a
 * UriStreamLoader bound to the given context.
 */
public final class UriLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
    public UriLoaderFactory() {
    }

    @Override
    public final ModelLoader<Uri, InputStream> build(Context context, ModelRegistry registry) {
        return new UriStreamLoader(context, registry.buildModelLoader(UriModel.class, InputStream.class));
    }
}
