package unnamed;

import android.graphics.Bitmap;

import java.io.OutputStream;

/**
 * Encodes a wrapped Bitmap2 resource by delegating: its bitmap goes to the bitmap encoder when
 * present, otherwise its animation data goes to the stream encoder. The id combines both
 * delegates' ids.
 */
public final class WrappedResourceEncoder implements ResourceDecoder {
    private final ResourceDecoder<Bitmap>        bitmapEncoder;
    private final ResourceDecoder<AnimationData> streamEncoder;
    private       String                         cacheKey;

    @Override
    public final boolean encode(Object originResource, OutputStream os) {
        // Unchecked cast: any argument that is not a Resource fails here with ClassCastException.
        Resource<Bitmap2> resource = (Resource<Bitmap2>) originResource;
        Bitmap2 gifDrawable = resource.get();
        Resource<Bitmap> bitmapResource = gifDrawable.getBitmapResource();
        if (bitmapResource != null) {
            return bitmapEncoder.encode(bitmapResource, os);
        }
        return streamEncoder.encode(gifDrawable.getAnimationResource(), os);
    }

    public WrappedResourceEncoder(ResourceDecoder<Bitmap> bitmapEncoder, ResourceDecoder<AnimationData> streamEncoder) {
        this.bitmapEncoder = bitmapEncoder;
        this.streamEncoder = streamEncoder;
    }

    @Override
    public final String getId() {
        // Built on the first call and cached, e.g. ids "A" and "B" give "AB"; later changes to the
        // delegates' ids are not picked up.
        if (cacheKey == null) {
            cacheKey = bitmapEncoder.getId() + streamEncoder.getId();
        }
        return cacheKey;
    }
}
