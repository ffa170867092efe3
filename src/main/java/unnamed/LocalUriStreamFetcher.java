/*
 * Local URI fetcher whose data is an InputStream opened through the ContentResolver.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class LocalUriStreamFetcher extends LocalUriFetcher {
    public LocalUriStreamFetcher(Context context, Uri motion) {
        super(context, motion);
    }

    @Override
    protected final Object openData(Uri motion, ContentResolver resolver) throws FileNotFoundException {
        // openInputStream throws FileNotFoundException when the URI cannot be opened.
        return resolver.openInputStream(motion);
    }

    /**
     * The object passed in must be the InputStream returned by openData, because it is cast back
     * to InputStream here.
     */
    @Override
    protected final void closeData(Object motion) throws IOException {
        ((InputStream) motion).close();
    }
}
