/*
 * Base for loaders that read one asset through an AssetManager. load hands the manager and path to
 * the subclass's loadResource and keeps the result so cleanup can later pass it to closeResource.
 * The asset path is also the id.
 */
package unnamed;

import android.content.res.AssetManager;
import android.util.Log;

import java.io.IOException;

public abstract class AssetFetcher<T> implements ItemSource<T> {
    private T data;
    private final String assetPath;
    private final AssetManager assetManager;

    protected abstract T loadResource(AssetManager assetManager, String assetPath) throws IOException;

    public AssetFetcher(AssetManager assetManager, String assetPath) {
        this.assetManager = assetManager;
        this.assetPath = assetPath;
    }

    @Override
    public final T load(int priority) throws Exception {
        // Stores the result so cleanup can close it; cleanup has nothing to close until this runs.
        data = loadResource(assetManager, assetPath);
        return data;
    }

    @Override
    public final void cleanup() {
        // Nothing loaded, or the load returned null, means there is nothing to close.
        if (data == null) {
            return;
        }

        try {
            closeResource(data);
        } catch (IOException e) {
            if (Log.isLoggable("AssetUriFetcher", 2)) {
                Log.v("AssetUriFetcher", "Failed to close data", e);
            }
        }
    }

    protected abstract void closeResource(T data) throws IOException;

    @Override
    public final void cancel() {

    }

    @Override
    public final String getId() {
        return assetPath;
    }
}
