package unnamed;

import android.content.Context;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.Engine;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemoryCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.engine.executor.FifoPriorityThreadPoolExecutor;

/**
 * Builds the ImageManager from the library's default parts: a bitmap pool and a memory cache
 * sized for the device, the internal disk cache, one disk-cache thread and one source thread per
 * core, and the default decode format.
 */
final class ImageManagerBuilder {
    private final Context context;

    ImageManagerBuilder(Context context) {
        this.context = context.getApplicationContext();
    }

    final ImageManager build() {
        MemorySizeCalculator calculator = new MemorySizeCalculator(context);
        BitmapPool bitmapPool = new LruBitmapPool(calculator.getBitmapPoolSize());
        MemoryCache memoryCache = new LruResourceCache(calculator.getMemoryCacheSize());
        int cores = Math.max(1, Runtime.getRuntime().availableProcessors());
        Engine engine = new Engine(memoryCache, new InternalCacheDiskCacheFactory(context),
                new FifoPriorityThreadPoolExecutor(1), new FifoPriorityThreadPoolExecutor(cores));
        return new ImageManager(engine, memoryCache, bitmapPool, context, DecodeFormat.DEFAULT);
    }
}
