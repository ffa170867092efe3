/*
 * Bitmap loader built from a request builder and up to two model loaders, one for input streams
 * and one for file descriptors. Its static helper joins the two loaders into a
 * CompositeModelLoader yielding ImageVideoWrapper, pairs it with a Bitmap-to-Bitmap transcoder and
 * a loader factory from the builder's ImageRegistry, and hands the resulting provider to
 * BaseBitmapLoader. The constructor then keeps both loaders, the registry and the given
 * LoaderFactory.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;

public final class StreamBitmapLoader<ModelType> extends BaseBitmapLoader<ModelType, Bitmap> {
    private final ModelLoader<ModelType, InputStream> streamLoader;
    private final ModelLoader<ModelType, ParcelFileDescriptor> fileDescriptorLoader;
    private final ImageRegistry registry;
    private final LoaderFactory factory;

    StreamBitmapLoader(GenericRequestBuilder<ModelType, ?, ?, ?> builder, ModelLoader<ModelType, InputStream> streamLoader, ModelLoader<ModelType, ParcelFileDescriptor> fileDescriptorLoader, LoaderFactory factory) {
        super(createLoadProvider(builder, streamLoader, fileDescriptorLoader), Bitmap.class, builder);
        this.streamLoader = streamLoader;
        this.fileDescriptorLoader = fileDescriptorLoader;
        this.registry = builder.imageRegistry;
        this.factory = factory;
    }

    // Builds the provider passed to the super constructor; null when neither loader is given.
    private static <A> LoadProvider<A, ImageVideoWrapper, Bitmap> createLoadProvider(GenericRequestBuilder<A, ?, ?, ?> genericRequestBuilder, ModelLoader<A, InputStream> streamLoader, ModelLoader<A, ParcelFileDescriptor> fileDescriptorLoader) {
        // With neither loader there is nothing to load from, so the provider is null; one loader
        // alone is enough, and the other reaches CompositeModelLoader as null.
        if (streamLoader == null && fileDescriptorLoader == null) {
            return null;
        } else {
            ImageRegistry registry = genericRequestBuilder.imageRegistry;
            ResourceTranscoder<Bitmap, Bitmap> transcoder = registry.getTranscoder(Bitmap.class, Bitmap.class);
            DualLoaderFactory loaderFactory = registry.getLoaderFactory(ImageVideoWrapper.class, Bitmap.class);
            CompositeModelLoader<A, ImageVideoWrapper> compositeModelLoader = new CompositeModelLoader<>(streamLoader, fileDescriptorLoader);
            return new LoadProvider<>(compositeModelLoader, transcoder, loaderFactory);
        }
    }
}
