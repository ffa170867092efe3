/*
 * Lets a decoder of ParcelStreamHolder decode InputStreams. Each stream is wrapped with a null
 * second argument and passed on with the same width and height, and getId reports the wrapped
 * decoder's id.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes an {@link InputStream} by wrapping it and passing it on to another decoder.
 */
public final class StreamModelLoader implements ResourceDecoder2 {

  private final ResourceDecoder2<ParcelStreamHolder, DecodedImage> loader;

  @Override
  public final Resource decode(Object source, int width, int height)
      throws IOException {
    // Unchecked cast, so a source that is not an InputStream throws ClassCastException here.
    InputStream inputStream = (InputStream) source;
    ParcelStreamHolder transformer =
        new ParcelStreamHolder(inputStream, null);
    return loader.decode(transformer, width, height);
  }

  public StreamModelLoader(ResourceDecoder2<ParcelStreamHolder, DecodedImage> loader) {
    this.loader = loader;
  }

  @Override
  public final String getId() {
    return loader.getId();
  }
}
