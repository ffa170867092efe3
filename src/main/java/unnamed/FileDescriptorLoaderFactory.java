/*
 * Builds a loader for File models that yields ParcelFileDescriptor. It asks the registry for the
 * Uri-to-ParcelFileDescriptor loader and wraps that loader in a FileUriLoader.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;

public final class FileDescriptorLoaderFactory implements ModelLoaderFactory<File, ParcelFileDescriptor> {

    @Override
    public ModelLoader<File, ParcelFileDescriptor> build(Context context, ModelRegistry multiFactory) {
        ModelLoader<Uri, ParcelFileDescriptor> uriLoader = multiFactory.build(Uri.class,
                ParcelFileDescriptor.class);
        return new FileUriLoader(uriLoader);
    }

}
