/*
 * Builds a load provider from optional stream and file-descriptor loaders and hands it to the base
 * builder. It then offers three narrower builders that reuse the same loaders and factory. Each
 * narrower builder is passed through the LoaderFactory's wrap before use, and the download builder
 * is attached straight to the caller's target.
 */
package unnamed;

import android.content.Context;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.InputStream;

/**
 * Builds requests for a model that can be loaded through a stream loader and/or a file descriptor loader.
 *
 * @param <ModelType> the type of model that will be loaded.
 */
public final class ModelRequestBuilder<ModelType> extends RequestBuilderBase<ModelType>  {
    private final ModelLoader<ModelType, InputStream> streamLoader;
    private final ModelLoader<ModelType, ParcelFileDescriptor> fileDescriptorLoader;
    private final LoaderFactory factory;

    ModelRequestBuilder(Class<ModelType> modelClass, ModelLoader<ModelType, InputStream> streamLoader, ModelLoader<ModelType, ParcelFileDescriptor> fileDescriptorLoader, Context context, hvlAnpt glide, com.bumptech.glide.manager.OCxZpSB requestTracker, com.bumptech.glide.manager.kbdURFt lifecycle, LoaderFactory factory) {
        super(context, modelClass, createLoadProvider(glide, streamLoader, fileDescriptorLoader), glide, requestTracker, lifecycle);
        this.streamLoader = streamLoader;
        this.fileDescriptorLoader = fileDescriptorLoader;
        this.factory = factory;
    }

    /**
     * Returns null when neither loader is given, which leaves the base builder with no load
     * provider. Otherwise it combines both loaders, either of which may be null, into one
     * CompositeModelLoader. That loader is paired with a Bitmap2-to-DrawableType transcoder and an
     * ImageVideoWrapper-to-Bitmap2 factory taken from glide.
     */
    private static <ModelType> LoadProvider createLoadProvider(hvlAnpt glide, ModelLoader<ModelType, InputStream> streamLoader, ModelLoader<ModelType, ParcelFileDescriptor> fileDescriptorLoader) {
        if (streamLoader == null && fileDescriptorLoader == null) {
            return null;
        }
        ResourceTranscoder transcoder = glide.QXOrxxQ(Bitmap2.class, DrawableType.class);
        DualLoaderFactory loaderFactory = glide.cILKKeA(ImageVideoWrapper.class, Bitmap2.class);
        CompositeModelLoader modelLoader = new CompositeModelLoader(streamLoader, fileDescriptorLoader);
        return new LoadProvider(modelLoader, transcoder, loaderFactory);
    }

    public final StreamBitmapLoader<ModelType> asTypeRequest() {
        return factory.wrap(new StreamBitmapLoader(this, this.streamLoader, this.fileDescriptorLoader, this.factory));
    }

    /**
     * Keeps only the stream loader; the file-descriptor loader is not passed to this builder.
     */
    public final StreamModelLoader3<ModelType> asStreamRequest() {
        return factory.wrap(new StreamModelLoader3(this, this.streamLoader, this.factory));
    }

    public final <Y extends Target<File>> Y downloadOnly(Y target) {
        // Fetches the model through the stream loader as a File and loads it into target. The same
        // target is returned with its own type kept, via an unchecked cast.
        return (Y) factory.wrap(new DownloadRequestBuilder(File.class, this, this.streamLoader, InputStream.class, File.class, this.factory)).into(target);
    }
}
