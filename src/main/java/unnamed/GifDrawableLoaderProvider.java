/*
 * Groups the decoders and encoders used for GIF drawables. One GifStreamDecoder backed by the
 * shared bitmap pool decodes streams. The file decoder wraps that same instance, so files are
 * decoded through it. The GIF resource encoder also uses the pool, and raw input streams are
 * encoded by a StreamEncoder.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.InputStream;

public final class GifDrawableLoaderProvider implements DualLoaderFactory<InputStream, GifDrawable>
{
    private final GifStreamDecoder streamLoader;
    private final FileToStreamDecoder<GifDrawable> fileLoader;
    private final GifResourceEncoder encoder;
    private final StreamEncoder sourceEncoder;

    public GifDrawableLoaderProvider(Context context, ReusableBitmapPool bitmapPool)
    {
        streamLoader = new GifStreamDecoder(context, bitmapPool);
        fileLoader = new FileToStreamDecoder<GifDrawable>(streamLoader);
        encoder = new GifResourceEncoder(bitmapPool);
        sourceEncoder = new StreamEncoder();
    }

    @Override
    public ResourceDecoder2<File, GifDrawable> f()
    {
        return fileLoader;
    }

    @Override
    public ResourceDecoder2<InputStream, GifDrawable> s()
    {
        return streamLoader;
    }

    @Override
    public ResourceDecoder<InputStream> getSourceEncoder()
    {
        return sourceEncoder;
    }

    @Override
    public ResourceDecoder<GifDrawable> getEncoder()
    {
        return encoder;
    }
}
