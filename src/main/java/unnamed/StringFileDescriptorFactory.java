/*
 * Builds a loader for string models that yields ParcelFileDescriptor by wrapping the registry's
 * Uri loader for the same resource type in a StringUriLoader.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

public final class StringFileDescriptorFactory implements ModelLoaderFactory<String, ParcelFileDescriptor>
{
    @Override
    public ModelLoader<String, ParcelFileDescriptor> build(Context context, ModelRegistry multiFactory)
    {
        return new StringUriLoader(multiFactory.build(Uri.class, ParcelFileDescriptor.class));
    }
}
