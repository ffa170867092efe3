/*
 * Pools bitmaps for reuse. The put method files each bitmap in groupedMap and also counts it in
 * sortedSizes, a per-config sorted map from byte size to the number of stored bitmaps of that
 * size. The get and removeLast methods lower those counts, which keeps sortedSizes in step with
 * groupedMap.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

/**
 * A {@link BitmapStrategy} that pools bitmaps by byte size and {@link Bitmap.Config}. A request may be
 * served by a pooled bitmap of a compatible config whose size is at least the requested size and at most
 * eight times it; the bitmap is then reconfigured to the requested width and height.
 */
@TargetApi(19)
public final class SizeConfigStrategy implements BitmapStrategy {
    /**
     * A request for ARGB_8888 may also take a pooled bitmap whose config is null; get then
     * reconfigures that bitmap as ARGB_8888.
     */
    private static final Bitmap.Config[] ARGB8888_CONFIGS = {Bitmap.Config.ARGB_8888, null};
    private static final Bitmap.Config[] RGB565_CONFIGS = {Bitmap.Config.RGB_565};
    private static final Bitmap.Config[] ARGB4444_CONFIGS = {Bitmap.Config.ARGB_4444};
    private static final Bitmap.Config[] ALPHA8_CONFIGS = {Bitmap.Config.ALPHA_8};

    private final BitmapPool keyPool = new BitmapPool();
    private final LruCache2<SizeConfigKey, Bitmap> groupedMap = new LruCache2<>();
    /**
     * Holds counts per config and byte size; the null config is a valid key of this HashMap.
     */
    private final Map<Bitmap.Config, NavigableMap<Integer, Integer>> sortedSizes = new HashMap<>();

    @Override
    public final void put(Bitmap bitmap) {
        int size = ThreadAssert.getSize(bitmap);
        SizeConfigKey key = keyPool.get(size, bitmap.getConfig());

        groupedMap.put(key, bitmap);

        NavigableMap<Integer, Integer> sizes = sizesFor(bitmap.getConfig());
        // The first bitmap of a given size and config stores a count of 1, and a second one raises
        // it to 2.
        Integer current = sizes.get(key.size);
        sizes.put(key.size, current == null ? 1 : current + 1);
    }

    @Override
    public final Bitmap get(int width, int height, Bitmap.Config config) {
        int size = ThreadAssert.getSize(width, height, config);

        SizeConfigKey key = keyPool.get(size, config);

        Bitmap.Config[] possibleConfigs;
        // Each listed config matches only itself, except ARGB_8888. Any other config gets a
        // one-element array holding itself.
        switch (config) {
            case ARGB_8888:
                possibleConfigs = ARGB8888_CONFIGS;
                break;
            case RGB_565:
                possibleConfigs = RGB565_CONFIGS;
                break;
            case ARGB_4444:
                possibleConfigs = ARGB4444_CONFIGS;
                break;
            case ALPHA_8:
                possibleConfigs = ALPHA8_CONFIGS;
                break;
            default:
                possibleConfigs = new Bitmap.Config[]{config};
                break;
        }

        // Use the smallest pooled size that fits, unless it is more than eight times the requested size
        for (Bitmap.Config c : possibleConfigs) {
            Integer possibleSize = sizesFor(c).ceilingKey(size);
            // Here size << 3 is eight times size. For a 40000-byte request a pooled 50000 is
            // accepted. A smallest fit of 400000 exceeds the 320000 limit, so the loop tries the
            // next config.
            if (possibleSize != null && possibleSize <= size << 3) {
                // The key is swapped only when the size or config found differs from the request;
                // an exact match keeps the original key.
                if (possibleSize != size || (c == null ? config != null : !c.equals(config))) {
                    keyPool.offer(key);
                    // Do not access key after this point.
                    key = keyPool.get(possibleSize, c);
                }

                break;
            }
        }

        // If no config had a fitting size, key still holds the requested size and config.
        Bitmap result = groupedMap.get(key);
        if (result != null) {
            // The count is lowered using the returned bitmap's own size and config, which matches
            // what put recorded for it.
            decrementSize(ThreadAssert.getSize(result), result.getConfig());
            result.reconfigure(width, height, result.getConfig() != null ? result.getConfig() : Bitmap.Config.ARGB_8888);
        }
        return result;
    }

    @Override
    public final Bitmap removeLast() {
        Bitmap removed = groupedMap.removeLast();
        if (removed != null) decrementSize(ThreadAssert.getSize(removed), removed.getConfig());
        return removed;
    }

    /**
     * Expects a count to exist for this size and config. A count of 1 removes the entry, so
     * ceilingKey never offers a size with no bitmap left.
     */
    private void decrementSize(Integer size, Bitmap.Config config) {
        NavigableMap<Integer, Integer> sizes = sizesFor(config);
        Integer current = sizes.get(size);
        if (current == 1) {
            sizes.remove(size);
        } else {
            sizes.put(size, current - 1);
        }
    }

    /**
     * Creates the sorted map for a config on first use, so callers never receive null.
     */
    private NavigableMap<Integer, Integer> sizesFor(Bitmap.Config config) {
        NavigableMap<Integer, Integer> sizes = sortedSizes.get(config);
        if (sizes == null) {
            sizes = new TreeMap<>();
            sortedSizes.put(config, sizes);
        }
        return sizes;
    }

    @Override
    public final String logBitmap(Bitmap bitmap) {
        return keyString(ThreadAssert.getSize(bitmap), bitmap.getConfig());
    }

    @Override
    public final String logBitmapSize(int width, int height, Bitmap.Config config) {
        return keyString(ThreadAssert.getSize(width, height, config), config);
    }

    @Override
    public final int getSize(Bitmap bitmap) {
        return ThreadAssert.getSize(bitmap);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SizeConfigStrategy{");
        sb.append("groupedMap=").append(groupedMap);
        sb.append(", sortedSizes=(");
        for (Map.Entry<Bitmap.Config, NavigableMap<Integer, Integer>> entry : sortedSizes.entrySet()) {
            sb.append(entry.getKey()).append('[').append(entry.getValue()).append("], ");
        }
        // Drops the trailing comma and space after the last config entry.
        if (!sortedSizes.isEmpty()) {
            sb.replace(sb.length() - 2, sb.length(), "");
        }
        return sb.append(")}").toString();
    }

    /**
     * For a size of 4096 and ARGB_8888 this returns [4096](ARGB_8888).
     */
    static String keyString(int size, Bitmap.Config config) {
        return "[" + size + "](" + config + ")";
    }
}
