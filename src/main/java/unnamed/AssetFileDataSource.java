/*
 * Opens an asset as a ParcelFileDescriptor through AssetFetcher's load and close hooks:
 * loadResource gets the descriptor from AssetManager.openFd, and closeResource closes it.
 */
package unnamed;

import android.content.res.AssetManager;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

/**
 * A fetcher for loading file descriptors from assets.
 */
public final class AssetFileDataSource extends AssetFetcher {

    /**
     * Casts to ParcelFileDescriptor, so it expects the object that loadResource returned.
     */
    @Override
    protected final void closeResource(Object data) throws IOException {
        ((ParcelFileDescriptor)data).close();
    }

    public AssetFileDataSource(AssetManager assetManager, String assetPath) {
        super(assetManager, assetPath);
    }

    @Override
    protected final Object loadResource(AssetManager assetManager, String path) throws IOException {
        return assetManager.openFd(path).getParcelFileDescriptor();
    }

}
