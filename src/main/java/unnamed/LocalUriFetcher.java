/*
 * Base ItemSource for local uris. load opens the uri through the application's ContentResolver via
 * openData and keeps the result. cleanup later passes that result to closeData, and getId is the
 * uri string. Subclasses supply only the open and close steps for their data type.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;

public abstract class LocalUriFetcher<T> implements ItemSource<T>
{
    private final Context context;
    private final Uri uri;
    private T data;

    public LocalUriFetcher(Context context, Uri uri)
    {
        // Keeps the application context rather than the caller's, so holding this fetcher does not
        // retain a shorter-lived context.
        this.context = context.getApplicationContext();
        this.uri = uri;
    }

    @Override
    public final void cancel()
    {
    }

    @Override
    public final T load(int priority) throws Exception
    {
        final ContentResolver contentResolver;
        contentResolver = context.getContentResolver();

        data = openData(uri, contentResolver);

        return data;
    }

    @Override
    public final void cleanup()
    {
        try
        {
            if (data != null)
            {
                closeData(data);
            }
        } catch (IOException e)
        {
            // A close failure is only logged, and only when verbose logging is enabled for this
            // tag.
            if (Log.isLoggable("LocalUriFetcher", Log.VERBOSE))
                Log.v("LocalUriFetcher", "failed to close data", e);
        }
    }

    @Override
    public final String getId()
    {
        return uri.toString();
    }

    protected abstract T openData(Uri uri, ContentResolver contentResolver) throws FileNotFoundException;

    protected abstract void closeData(T data) throws IOException;
}
