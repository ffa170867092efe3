package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.support.v4.app.Fragment;
import android.util.Log;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

/**
 * Process-wide image hub. It builds the decoder, transcoder and model-loader registries once and
 * exposes them together with the bitmap pool and memory cache.
 */
public class ImageManager {
    private static volatile ImageManager instance;
    private final com.bumptech.glide.load.resource.bitmap.QouWnFz bitmapCache;
    private final BitmapPool2 bitmapPool;
    private final DecoderRegistry decoderRegistry = new DecoderRegistry();
    private final BitmapResourceTransformer drawableEncoder;
    private final com.bumptech.glide.load.resource.bitmap.pjWYqvo pool;
    private final ResourceDecoder decoder;
    private final TranscoderRegistry encoderRegistry = new TranscoderRegistry();
    private final BitmapResourceTransformer bitmapEncoder;
    private final BackClickListener engine;
    private final ResourceCache memoryCache;
    private final Handler mainHandler;
    private final ModelRegistry fileLoader;
    private final Registry registry;
    private final ConverterRegistry loaderRegistry;

    ImageManager(Registry registry, ResourceCache memoryCache, BitmapPool2 bitmapPool,
                 Context context, BackClickListener engine) {
        this.registry = registry;
        this.bitmapPool = bitmapPool;
        this.memoryCache = memoryCache;
        this.engine = engine;
        fileLoader = new ModelRegistry(context);
        // Bound to the main looper, so posted work runs on the UI thread whichever thread built
        // this object.
        mainHandler = new Handler(Looper.getMainLooper());
        decoder = new ResourceDecoder(memoryCache, bitmapPool, engine);
        loaderRegistry = new ConverterRegistry();
        // The stream and file-descriptor decoders are created first because the combined decoder
        // below wraps both of them.
        com.bumptech.glide.load.resource.bitmap.jEWGPPU streamBitmapDecoder =
                new com.bumptech.glide.load.resource.bitmap.jEWGPPU(bitmapPool, engine);
        loaderRegistry.register(InputStream.class, Bitmap.class, streamBitmapDecoder);
        com.bumptech.glide.load.resource.bitmap.xkxjGlZ fileDescriptorBitmapDecoder =
                new com.bumptech.glide.load.resource.bitmap.xkxjGlZ(bitmapPool, engine);
        loaderRegistry.register(ParcelFileDescriptor.class, Bitmap.class, fileDescriptorBitmapDecoder);
        com.bumptech.glide.load.resource.bitmap.SiYSHRe imageVideoBitmapDecoder =
                new com.bumptech.glide.load.resource.bitmap.SiYSHRe(streamBitmapDecoder, fileDescriptorBitmapDecoder);
        loaderRegistry.register(ParcelStreamHolder.class, Bitmap.class, imageVideoBitmapDecoder);
        GifDrawableLoaderProvider gifLoaderProvider = new GifDrawableLoaderProvider(context, bitmapPool);
        // Animation data is decoded from input streams only. The combined factory below reuses
        // this same provider.
        loaderRegistry.register(InputStream.class, AnimationData.class, gifLoaderProvider);
        // Bitmap2 needs both the image/video decoder and the animation provider, so it is
        // registered only after both exist.
        loaderRegistry.register(ParcelStreamHolder.class, Bitmap2.class,
                new CombinedLoaderFactory(imageVideoBitmapDecoder, gifLoaderProvider, bitmapPool));
        loaderRegistry.register(InputStream.class, File.class, new StreamFileLoaderFactory());
        // Model loaders go into fileLoader, with one factory per model type for each data type:
        // file descriptor or stream.
        register(File.class, ParcelFileDescriptor.class, new FileDescriptorLoaderFactory());
        register(File.class, InputStream.class, new FileStreamLoaderFactory());
        // Both int and Integer are registered because int.class and Integer.class are different
        // lookup keys.
        register(int.class, ParcelFileDescriptor.class, new ResourceIdFileDescriptorFactory());
        register(int.class, InputStream.class, new ResourceIdStreamFactory());
        register(Integer.class, ParcelFileDescriptor.class, new ResourceIdFileDescriptorFactory());
        register(Integer.class, InputStream.class, new ResourceIdStreamFactory());
        register(String.class, ParcelFileDescriptor.class, new StringFileDescriptorFactory());
        register(String.class, InputStream.class, new StringStreamFactory());
        register(Uri.class, ParcelFileDescriptor.class, new UriFileDescriptorFactory());
        register(Uri.class, InputStream.class, new UriLoaderFactory());
        register(URL.class, InputStream.class, new UrlStreamFactory());
        register(UriModel.class, InputStream.class, new UriModelStreamFactory());
        register(byte[].class, InputStream.class, new ByteArrayStreamFactory());
        encoderRegistry.register(Bitmap.class, com.bumptech.glide.load.resource.bitmap.CECXWOK.class,
                new BitmapDrawableTranscoder(context.getResources(), bitmapPool));
        encoderRegistry.register(Bitmap2.class, ImageVideoDrawable.class,
                new ImageVideoTranscoder(new BitmapDrawableTranscoder(context.getResources(), bitmapPool)));
        // bitmapCache and pool each back their own BitmapResourceTransformer, so the two encoders
        // share only bitmapPool.
        bitmapCache = new com.bumptech.glide.load.resource.bitmap.QouWnFz(bitmapPool);
        bitmapEncoder = new BitmapResourceTransformer(bitmapPool, bitmapCache);
        pool = new com.bumptech.glide.load.resource.bitmap.pjWYqvo(bitmapPool);
        drawableEncoder = new BitmapResourceTransformer(bitmapPool, pool);
    }

    public static ImageManager getInstance(Context context) {
        // Double-checked locking. Because instance is volatile, a thread that sees it non-null
        // also sees a fully built object.
        if (instance == null) {
            synchronized (ImageManager.class) {
                if (instance == null) {
                    // Using the application context keeps the singleton from holding on to the
                    // caller's context.
                    Context applicationContext = context.getApplicationContext();
                    List<AppModule> modules = new ManifestParser(applicationContext).parse();
                    ImageManagerBuilder builder = new ImageManagerBuilder(applicationContext);
                    for (AppModule module : modules) {
                    }
                    instance = builder.build();
                    for (AppModule module : modules) {
                    }
                }
            }
        }
        return instance;
    }

    public final BitmapPool2 getBitmapPool() {
        return bitmapPool;
    }

    final  <Z, R> ResourceTranscoder<Z, R> getTranscoder(Class<Z> resourceClass, Class<R> transcodedClass) {
        return encoderRegistry.getTranscoder(resourceClass, transcodedClass);
    }

    final <T, Z> DualLoaderFactory<T, Z> getLoader(Class<T> modelClass, Class<Z> resourceClass) {
        return loaderRegistry.lookup(modelClass, resourceClass);
    }

    final Registry getRegistry() {
        return registry;
    }

    final com.bumptech.glide.load.resource.bitmap.QouWnFz getMemoryCache() {
        return bitmapCache;
    }

    final com.bumptech.glide.load.resource.bitmap.pjWYqvo getPool() {
        return pool;
    }

    final BitmapResourceTransformer getBitmapEncoder() {
        return bitmapEncoder;
    }

    final BitmapResourceTransformer getDrawableEncoder() {
        return drawableEncoder;
    }

    final Handler getMainHandler() {
        return mainHandler;
    }

    final BackClickListener getEngine() {
        return engine;
    }

    public final void clearMemory() {
        bitmapPool.clearPool();
        memoryCache.clear();
    }

    /**
     * The level is passed unchanged to both the pool and the memory cache.
     */
    public final void trimMemory(int i) {
        bitmapPool.trimPool(i);
        memoryCache.trimMemory(i);
    }

    public static void clear(Target<?> target) {
        // Must run on the main thread. A target without a request is left untouched; otherwise the
        // request is recycled before the target drops it.
        ThreadAssert.assertMainThread();
        Request2 request = target.getRequest();
        if (request != null) {
            request.recycle();
            target.setRequest(null);
        }
    }

    private <T, Y> void register(Class<T> modelClass, Class<Y> resourceClass,
                                          ModelLoaderFactory<T, Y> factory) {
        fileLoader.register(modelClass, resourceClass, factory);
    }

    private static <T, Y> ModelLoader<T, Y> getModelLoader(Class<T> modelClass,
                                                                    Class<Y> resourceClass, Context context) {
        // A null model class yields a null loader so only the placeholder is set. The message is
        // logged only when the Glide tag allows level 3, which is DEBUG.
        if (modelClass == null) {
            if (Log.isLoggable("Glide", 3)) {
                Log.d("Glide", "Unable to load null model, setting placeholder only");
            }
            return null;
        } else {
            // Non-null classes go through the singleton, which is created here if it does not
            // exist yet.
            return getInstance(context).fileLoader.getModelLoader(modelClass, resourceClass);
        }
    }

    /**
     * Shorthand for a loader that produces an InputStream from the model.
     */
    public static  <T> ModelLoader<T, InputStream> getModelLoader(Class<T> modelClass, Context context) {
        return getModelLoader(modelClass, InputStream.class, context);
    }

    public static <T> ModelLoader<T, ParcelFileDescriptor> getFileDescriptorLoader(Class<T> modelClass, Context context) {
        return getModelLoader(modelClass, ParcelFileDescriptor.class, context);
    }

    public static LoaderFactory with(Context context) {
        return com.bumptech.glide.manager.CECXWOK.QXOrxxQ().QXOrxxQ(context);
    }

    public static LoaderFactory with(Fragment fragment) {
        return com.bumptech.glide.manager.CECXWOK.QXOrxxQ().QXOrxxQ(fragment);
    }
}
