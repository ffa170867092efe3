/*
 * Acts as a process-wide singleton that wires a bitmap pool, memory cache, decode format and
 * Engine into three Glide registries. The data load provider registry decodes InputStream,
 * ParcelFileDescriptor and ImageVideoWrapper sources into Bitmap, GifDrawable, GifBitmapWrapper or
 * File. The loader factory maps File, int, Integer, String, Uri, URL, GlideUrl and byte[] models
 * to InputStream or ParcelFileDescriptor. The transcoder registry turns Bitmap and
 * GifBitmapWrapper into drawables. getInstance builds the singleton once, and the static loader
 * helpers go through it; clearMemory and trimMemory act on both the pool and the memory cache.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.Engine;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.cache.MemoryCache;
import com.bumptech.glide.load.engine.prefill.BitmapPreFiller;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ImageVideoWrapper;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.file_descriptor.FileDescriptorFileLoader;
import com.bumptech.glide.load.model.file_descriptor.FileDescriptorResourceLoader;
import com.bumptech.glide.load.model.file_descriptor.FileDescriptorStringLoader;
import com.bumptech.glide.load.model.file_descriptor.FileDescriptorUriLoader;
import com.bumptech.glide.load.model.stream.HttpUrlGlideUrlLoader;
import com.bumptech.glide.load.model.stream.StreamByteArrayLoader;
import com.bumptech.glide.load.model.stream.StreamFileLoader;
import com.bumptech.glide.load.model.stream.StreamResourceLoader;
import com.bumptech.glide.load.model.stream.StreamStringLoader;
import com.bumptech.glide.load.model.stream.StreamUriLoader;
import com.bumptech.glide.load.model.stream.StreamUrlLoader;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.file.StreamFileDataLoadProvider;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawableLoadProvider;
import com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper;
import com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapperTransformation;
import com.bumptech.glide.load.resource.gifbitmap.ImageVideoGifDrawableLoadProvider;
import com.bumptech.glide.load.resource.transcode.GifBitmapWrapperDrawableTranscoder;
import com.bumptech.glide.load.resource.transcode.GlideBitmapDrawableTranscoder;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.load.resource.transcode.TranscoderRegistry;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.module.ManifestParser;
import com.bumptech.glide.provider.DataLoadProvider;
import com.bumptech.glide.provider.DataLoadProviderRegistry;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.ImageViewTargetFactory;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

public class ImageManager {
    /**
     * volatile so that the double-checked locking in getInstance never lets a thread see a partly
     * constructed instance.
     */
    private static volatile ImageManager instance;
    /**
     * Holds the CenterCrop transformation, which getMemoryCache() returns.
     */
    private final com.bumptech.glide.load.resource.bitmap.CenterCrop bitmapCache;
    private final BitmapPool bitmapPool;
    private final ImageViewTargetFactory decoderRegistry = new ImageViewTargetFactory();
    private final GifBitmapWrapperTransformation drawableEncoder;
    /**
     * Holds the FitCenter transformation, which getPool() returns.
     */
    private final com.bumptech.glide.load.resource.bitmap.FitCenter pool;
    private final BitmapPreFiller decoder;
    /**
     * Maps a (resource class, transcoded class) pair to a transcoder and is read by
     * getTranscoder().
     */
    private final TranscoderRegistry encoderRegistry = new TranscoderRegistry();
    private final GifBitmapWrapperTransformation bitmapEncoder;
    /**
     * Holds the DecodeFormat passed to the decoders, which getEngine() returns.
     */
    private final DecodeFormat engine;
    private final MemoryCache memoryCache;
    private final Handler mainHandler;
    /**
     * Holds the model loader factories added through register() and builds loaders for
     * getModelLoader().
     */
    private final GenericLoaderFactory fileLoader;
    /**
     * Holds the Engine, which getRegistry() returns.
     */
    private final Engine registry;
    /**
     * Maps a (data class, resource class) pair to a DataLoadProvider and is read by getLoader().
     */
    private final DataLoadProviderRegistry loaderRegistry;

    ImageManager(Engine registry, MemoryCache memoryCache, BitmapPool bitmapPool,
                 Context context, DecodeFormat engine) {
        this.registry = registry;
        this.bitmapPool = bitmapPool;
        this.memoryCache = memoryCache;
        this.engine = engine;
        fileLoader = new GenericLoaderFactory(context);
        // Bound to the main looper, so messages posted here run on the UI thread whichever thread
        // builds this object.
        mainHandler = new Handler(Looper.getMainLooper());
        // The pre-filler works against the same memory cache, pool and decode format as the
        // decoders.
        decoder = new BitmapPreFiller(memoryCache, bitmapPool, engine);
        loaderRegistry = new DataLoadProviderRegistry();
        // The stream and file descriptor providers are built first because the ImageVideoWrapper
        // provider below composes the two of them.
        com.bumptech.glide.load.resource.bitmap.StreamBitmapDataLoadProvider streamBitmapDecoder =
                new com.bumptech.glide.load.resource.bitmap.StreamBitmapDataLoadProvider(bitmapPool, engine);
        loaderRegistry.register(InputStream.class, Bitmap.class, streamBitmapDecoder);
        com.bumptech.glide.load.resource.bitmap.FileDescriptorBitmapDataLoadProvider fileDescriptorBitmapDecoder =
                new com.bumptech.glide.load.resource.bitmap.FileDescriptorBitmapDataLoadProvider(bitmapPool, engine);
        loaderRegistry.register(ParcelFileDescriptor.class, Bitmap.class, fileDescriptorBitmapDecoder);
        com.bumptech.glide.load.resource.bitmap.ImageVideoDataLoadProvider imageVideoBitmapDecoder =
                new com.bumptech.glide.load.resource.bitmap.ImageVideoDataLoadProvider(streamBitmapDecoder, fileDescriptorBitmapDecoder);
        loaderRegistry.register(ImageVideoWrapper.class, Bitmap.class, imageVideoBitmapDecoder);
        GifDrawableLoadProvider gifLoaderProvider = new GifDrawableLoadProvider(context, bitmapPool);
        loaderRegistry.register(InputStream.class, GifDrawable.class, gifLoaderProvider);
        // GifBitmapWrapper needs both the image/video decoder and the animation provider, so it is
        // registered only after both exist.
        loaderRegistry.register(ImageVideoWrapper.class, GifBitmapWrapper.class,
                new ImageVideoGifDrawableLoadProvider(imageVideoBitmapDecoder, gifLoaderProvider, bitmapPool));
        // Decodes an InputStream into a File rather than into an image.
        loaderRegistry.register(InputStream.class, File.class, new StreamFileDataLoadProvider());
        // Model loader factories follow, with each model type able to yield a
        // ParcelFileDescriptor, an InputStream, or both.
        register(File.class, ParcelFileDescriptor.class, new FileDescriptorFileLoader.Factory());
        register(File.class, InputStream.class, new StreamFileLoader.Factory());
        // int and Integer are registered separately because int.class and Integer.class are
        // distinct keys, so a lookup under one would not find a factory registered under the
        // other.
        register(int.class, ParcelFileDescriptor.class, new FileDescriptorResourceLoader.Factory());
        register(int.class, InputStream.class, new StreamResourceLoader.Factory());
        register(Integer.class, ParcelFileDescriptor.class, new FileDescriptorResourceLoader.Factory());
        register(Integer.class, InputStream.class, new StreamResourceLoader.Factory());
        register(String.class, ParcelFileDescriptor.class, new FileDescriptorStringLoader.Factory());
        register(String.class, InputStream.class, new StreamStringLoader.Factory());
        register(Uri.class, ParcelFileDescriptor.class, new FileDescriptorUriLoader.Factory());
        register(Uri.class, InputStream.class, new StreamUriLoader.Factory());
        register(URL.class, InputStream.class, new StreamUrlLoader.Factory());
        register(GlideUrl.class, InputStream.class, new HttpUrlGlideUrlLoader.Factory());
        register(byte[].class, InputStream.class, new StreamByteArrayLoader.Factory());
        // The GifBitmapWrapper transcoder below wraps its own GlideBitmapDrawableTranscoder
        // instance, separate from this one, but both draw on the same resources and pool.
        encoderRegistry.register(Bitmap.class, com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable.class,
                new GlideBitmapDrawableTranscoder(context.getResources(), bitmapPool));
        encoderRegistry.register(GifBitmapWrapper.class, GlideDrawable.class,
                new GifBitmapWrapperDrawableTranscoder(new GlideBitmapDrawableTranscoder(context.getResources(), bitmapPool)));
        // bitmapCache and pool each back their own GifBitmapWrapperTransformation, so the two encoders
        // share only bitmapPool.
        bitmapCache = new com.bumptech.glide.load.resource.bitmap.CenterCrop(bitmapPool);
        bitmapEncoder = new GifBitmapWrapperTransformation(bitmapPool, bitmapCache);
        pool = new com.bumptech.glide.load.resource.bitmap.FitCenter(bitmapPool);
        drawableEncoder = new GifBitmapWrapperTransformation(bitmapPool, pool);
    }

    /**
     * Builds the singleton at most once through double-checked locking on the class monitor, and
     * later calls skip the lock entirely.
     */
    public static ImageManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ImageManager.class) {
                if (instance == null) {
                    // Only the application context is passed to the manifest parser and the
                    // builder, never the caller's context itself.
                    Context applicationContext = context.getApplicationContext();
                    List<GlideModule> modules = new ManifestParser(applicationContext).parse();
                    ImageManagerBuilder builder = new ImageManagerBuilder(applicationContext);
                    for (GlideModule module : modules) {
                    }
                    // Publishing to the volatile field is the last step, so a thread that passes
                    // the unlocked null check sees the built object.
                    instance = builder.build();
                    for (GlideModule module : modules) {
                    }
                }
            }
        }
        return instance;
    }

    public final BitmapPool getBitmapPool() {
        return bitmapPool;
    }

    /**
     * Returns whatever the transcoder registry holds for the exact pair of classes.
     */
    final  <Z, R> ResourceTranscoder<Z, R> getTranscoder(Class<Z> resourceClass, Class<R> transcodedClass) {
        return encoderRegistry.get(resourceClass, transcodedClass);
    }

    /**
     * Returns whatever the provider registry holds for the exact pair of classes.
     */
    final <T, Z> DataLoadProvider<T, Z> getLoader(Class<T> modelClass, Class<Z> resourceClass) {
        return loaderRegistry.get(modelClass, resourceClass);
    }

    final Engine getRegistry() {
        return registry;
    }

    final com.bumptech.glide.load.resource.bitmap.CenterCrop getMemoryCache() {
        return bitmapCache;
    }

    final com.bumptech.glide.load.resource.bitmap.FitCenter getPool() {
        return pool;
    }

    final GifBitmapWrapperTransformation getBitmapEncoder() {
        return bitmapEncoder;
    }

    final GifBitmapWrapperTransformation getDrawableEncoder() {
        return drawableEncoder;
    }

    final Handler getMainHandler() {
        return mainHandler;
    }

    final DecodeFormat getEngine() {
        return engine;
    }

    /**
     * Empties the bitmap pool first and then the memory cache.
     */
    public final void clearMemory() {
        bitmapPool.clearMemory();
        memoryCache.clearMemory();
    }

    /**
     * Passes the same trim level to the pool and then to the cache.
     */
    public final void trimMemory(int i) {
        bitmapPool.trimMemory(i);
        memoryCache.trimMemory(i);
    }

    /**
     * Must run on the main thread. A target with no request is left alone; otherwise its request
     * is recycled and then detached so the target stops referring to it.
     */
    public static void clear(Target<?> target) {
        Util.assertMainThread();
        Request request = target.getRequest();
        if (request != null) {
            request.recycle();
            target.setRequest(null);
        }
    }

    /**
     * Adds the factory to fileLoader, so each registration here shapes what getModelLoader() can
     * later build.
     */
    private <T, Y> void register(Class<T> modelClass, Class<Y> resourceClass,
                                          ModelLoaderFactory<T, Y> factory) {
        fileLoader.register(modelClass, resourceClass, factory);
    }

    /**
     * A null modelClass yields null, with a message logged only when the "Glide" tag allows level
     * 3, which is Log.DEBUG. Any other class is resolved through the singleton, so this can
     * trigger getInstance() and build it.
     */
    private static <T, Y> ModelLoader<T, Y> getModelLoader(Class<T> modelClass,
                                                                    Class<Y> resourceClass, Context context) {
        if (modelClass == null) {
            if (Log.isLoggable("Glide", 3)) {
                Log.d("Glide", "Unable to load null model, setting placeholder only");
            }
            return null;
        } else {
            return getInstance(context).fileLoader.buildModelLoader(modelClass, resourceClass);
        }
    }

    /**
     * For example, passing String.class here resolves through the StreamStringLoader factory
     * registered in the constructor.
     */
    public static  <T> ModelLoader<T, InputStream> getModelLoader(Class<T> modelClass, Context context) {
        return getModelLoader(modelClass, InputStream.class, context);
    }

    public static <T> ModelLoader<T, ParcelFileDescriptor> getFileDescriptorLoader(Class<T> modelClass, Context context) {
        return getModelLoader(modelClass, ParcelFileDescriptor.class, context);
    }

    /**
     * Resolved by RequestManagerRetriever without touching the ImageManager singleton.
     */
    public static RequestManager with(Context context) {
        return RequestManagerRetriever.get().get(context);
    }

    public static RequestManager with(Fragment fragment) {
        return RequestManagerRetriever.get().get(fragment);
    }
}
