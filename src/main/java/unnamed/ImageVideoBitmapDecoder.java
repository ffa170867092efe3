/*
 * Decodes a ParcelStreamHolder into a CompositeResource that holds either an animated GIF resource
 * or a static bitmap resource. When the holder has a stream, it is buffered through a pooled byte
 * array, its header is sniffed, and the stream is rewound. GIF content goes to gifDecoder first.
 * Any other content, or a GIF that fails to decode, goes to bitmapDecoder. A holder without a
 * stream goes straight to bitmapDecoder. getId combines the two decoders' ids into one cached key.
 */
package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.ImageHeaderParser;
import com.bumptech.glide.load.resource.bitmap.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;

public final class ImageVideoBitmapDecoder implements ResourceDecoder2 {
  private static final Placeholder DEFAULT_BYTE_ARRAY_POOL = new Placeholder();

  private static final ReservedHolder DEFAULT_PARSER_FACTORY = new ReservedHolder();

  private final ReusableBitmapPool bitmapPool;
  private final ResourceDecoder2<ParcelStreamHolder, Bitmap> bitmapDecoder;
  private final ResourceDecoder2<InputStream, AnimationData> gifDecoder; private final Placeholder byteArrayPool;
  private final ReservedHolder parserFactory;
  private String cacheKey;


  @Override
  public final Resource decode(Object source, int width, int height) throws IOException {
    // The source must be a ParcelStreamHolder; any other type fails with a ClassCastException.
    return this.decodeImageVideo((ParcelStreamHolder) source, width, height);
  }

  public ImageVideoBitmapDecoder(
      ResourceDecoder2<ParcelStreamHolder, Bitmap> bitmapDecoder,
      ResourceDecoder2<InputStream, AnimationData> gifDecoder, ReusableBitmapPool bitmapPool) {
    this(bitmapDecoder, gifDecoder, bitmapPool, DEFAULT_BYTE_ARRAY_POOL, DEFAULT_PARSER_FACTORY);
  }


  private ImageVideoBitmapDecoder(
      ResourceDecoder2<ParcelStreamHolder, Bitmap> bitmapDecoder,
      ResourceDecoder2<InputStream, AnimationData> gifDecoder,
      ReusableBitmapPool bitmapPool,
      Placeholder byteArrayPool,
      ReservedHolder parserFactory) {
    this.bitmapDecoder = bitmapDecoder;
    this.gifDecoder = gifDecoder;
    this.bitmapPool = bitmapPool;
    this.byteArrayPool = byteArrayPool;
    this.parserFactory = parserFactory;
  }

  private Resource<Bitmap2> decodeImageVideo(
      ParcelStreamHolder source, int width, int height) throws IOException {
    ByteArrayPool pool = ByteArrayPool.get();
    // The borrowed buffer backs the buffered stream below. The finally block returns it to the
    // pool even when a decoder throws.
    byte[] bytes = pool.getBytes();
    Bitmap2 wrapper = null;
    try {
      if (source.getStream() != null) {
        InputStream stream = source.getStream();
        InputStream bufferedStream = new RecyclableBufferedInputStream(stream, bytes);
        // Mark so the header can be sniffed and the stream rewound for the actual decoder.
        bufferedStream.mark(2048);
        ImageType type = new ImageHeaderParser(bufferedStream).getType();
        // Rewinds so that whichever decoder runs next reads from the first byte. This works only
        // if the header parser consumed no more than the marked 2048 bytes.
        bufferedStream.reset();
        if (type == ImageType.GIF) {
          Resource gifResource = this.gifDecoder.decode(bufferedStream, width, height);
          if (gifResource != null) {
            AnimationData gif = (AnimationData) gifResource.get();
            // An animation with more than one frame keeps the GIF resource and leaves the bitmap
            // slot null. A single-frame GIF is rewrapped as a static BitmapResource tied to
            // bitmapPool, with the GIF slot null.
            if (gif.getFrameCount() > 1) {
              wrapper = new Bitmap2(null, gifResource);
            } else {
              BitmapResource firstFrame = new BitmapResource(gif.getFirstFrame(), this.bitmapPool);
              wrapper = new Bitmap2(firstFrame, null);
            }
          }
        }

        // Not a GIF, or GIF decoding failed: fall back to the bitmap decoder.
        if (wrapper == null) {
          wrapper = this.decodeBitmap(new ParcelStreamHolder(bufferedStream, source.getFileDescriptor()), width, height);
        }
      } else {
        // With no stream, the original holder is passed unchanged to the bitmap decoder.
        wrapper = this.decodeBitmap(source, width, height);
      }
    } finally {
      pool.put(bytes);
    }

    // Returns null when neither decoder produced a result, so callers must handle a null resource.
    return wrapper != null ? new CompositeResource(wrapper) : null;
  }

  private Bitmap2 decodeBitmap(
      ParcelStreamHolder source, int width, int height) throws IOException {
    // The bitmap decoder's result fills the bitmap slot and the GIF slot stays null. A null result
    // from it makes this method return null.
    Resource<Bitmap> bitmapResource = this.bitmapDecoder.decode(source, width, height);
    if (bitmapResource != null) {
      Object noGifResource = null;
      return new Bitmap2(bitmapResource, (Resource) noGifResource);
    } else {
      return null;
    }
  }

  @Override
  public final String getId() {
    // The key is built on the first call as the GIF decoder's id followed by the bitmap decoder's
    // id, then reused. Later changes to either id are not picked up.
    if (this.cacheKey == null) {
      this.cacheKey = this.gifDecoder.getId() + this.bitmapDecoder.getId();
    }

    return this.cacheKey;
  }
}
