/*
 * Glide stream model loader that uses a Uri model loader and passes the context and that loader on
 * to its base class.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

public final class UriInputStreamLoader extends BaseUriLoader<InputStream> implements com.bumptech.glide.manager.StreamModelLoader<Integer> {
    public UriInputStreamLoader(Context context, ModelLoader<Uri, InputStream> modelLoader) {
        super(context, modelLoader);
    }
}
