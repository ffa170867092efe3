/*
 * Prepares a cached HTTP request on top of a shared request builder and returns the stored cache
 * entry for it. getData fills in a default cache key and mode on the builder and loads the
 * matching entry from the cache store. In LEVEL_ONE mode it also adds conditional-request headers,
 * and it flags entries that have expired. execute then builds the underlying call once, enqueue
 * attaches a RawCallCallback to it, and saveCache writes or deletes the store entry for a
 * response's headers and data. Because getData changes the builder that execute reads, getData
 * must run first for the key and headers to reach the built call.
 */
package unnamed;

import android.graphics.Bitmap;

import com.lzy.okgo.exception.HttpException;
import com.module.horoscope.widget.DataRepository;

import java.util.List;

public abstract class CacheRequestCall<T> implements DataRepository<T> {
    /**
     * Entry loaded by getData; set to null whenever no usable entry exists.
     */
    protected CacheEntry<T>  cacheEntry;
    /* callback     */
    protected RequestCallback<T> callback;
    /* rawCall      */
    protected Snapshotable rawCall;
    /* state        */
    protected volatile int              state;
    /* canceled     */
    protected volatile boolean          canceled;
    /* executed     */
    private boolean  executed;
    /* builder      */
    protected       BaseRequestBuilder<T, ? extends BaseRequestBuilder> builder;

    /**
     * state starts at 0; a call can execute only once, tracked separately by executed.
     */
    public CacheRequestCall(BaseRequestBuilder<T, ? extends BaseRequestBuilder> builder) {
        state = 0;
        this.builder = builder;
    }

    @Override
    public final CacheEntry<T> getData() {
        // The key defaults to the URL with the request parameters appended as a query, so requests
        // that differ only in parameters get separate entries.
        if (builder.getCacheKey() == null) {
            builder.setCacheKey(UrlHelper.appendQueryParams(builder.getUrl(), builder.getParams().params));
        }
        // A mode of 0 counts as unset and falls back to LEVEL_TWO, which skips the store lookup
        // below.
        if (builder.getCacheMode() == 0) {
            builder.setCacheMode(CacheMode.LEVEL_TWO);
        }
        int cacheMode = builder.getCacheMode();
        if (cacheMode != CacheMode.LEVEL_TWO) {
            BaseDao dao = CacheManager.getInstance();
            String cacheKey = builder.getCacheKey();
            List list;
            CacheEntry entry;
            // look up the stored entry for this cache key, first match only
            if (cacheKey != null && (list = dao.query("key=?", new String[]{cacheKey})).size() > 0) {
                entry = (CacheEntry) list.get(0);
            } else {
                entry = null;
            }
            cacheEntry = entry;
            BaseRequestBuilder<T, ? extends BaseRequestBuilder> request = builder;
            CacheEntry<T> cacheEntry2 = cacheEntry;
            // Only LEVEL_ONE turns stored validators into conditional headers: an ETag becomes
            // If-None-Match, and a Last-Modified that parses to a value above 0 is reformatted
            // into If-Modified-Since.
            if (cacheEntry2 != null && cacheMode == CacheMode.LEVEL_ONE) {
                CacheHeaders headers = cacheEntry2.getHeaders();
                if (headers != null) {
                    String str = headers.get("ETag");
                    if (str != null) {
                        request.addHeader("If-None-Match", str);
                    }
                    long parseDate = CacheHeaders.parseDate(headers.get("Last-Modified"));
                    if (parseDate > 0) {
                        request.addHeader("If-Modified-Since", CacheHeaders.formatDate(parseDate));
                    }
                }
            }
            // Expiry depends on the mode, the configured cache time and the current clock; the
            // entry is only marked, not dropped, so it can still be returned.
            if (cacheEntry != null && cacheEntry.isExpired(cacheMode, builder.getCacheTime(), System.currentTimeMillis())) {
                cacheEntry.markExpired();
            }
        }

        // Entries that report empty or lack data or headers are discarded. In LEVEL_TWO mode this
        // call never assigns cacheEntry, so it keeps its previous value.
        if (cacheEntry == null || cacheEntry.isEmpty() || cacheEntry.getData() == null || cacheEntry.getHeaders() == null) {

            cacheEntry = null;
        }
        return cacheEntry;
    }

    /**
     * Single-use: a second call throws. Synchronized so two threads cannot both pass the executed
     * check.
     */
    public final synchronized Snapshotable execute() throws Throwable {
        if (executed) throw HttpException.COMMON("Already executed!");
        executed = true;
        rawCall = builder.buildCall();
        boolean canceled = this.canceled;
        return rawCall;
    }

    public boolean shouldInterceptResponse(Snapshotable call, HttpResponse response) {
        return false;
    }

    /**
     * rawCall is assigned by execute, so execute must have run before this.
     */
    protected final void enqueue() {
        rawCall.restore(new RawCallCallback(this));
    }

    protected static void postToMainThread(Runnable runnable) {
        RequestManager.getInstance().getDelivery().post(runnable);
    }

    /**
     * Stores the response data in the cache, or removes the cached entry when none can be built.
     * Bitmaps are never cached.
     */
    static void saveCache(CacheRequestCall policy, ResponseHeaders headers, Object data) {
        // When buildCacheEntry yields null, any existing entry under the key is deleted, so stale
        // data is not served later.
        if (policy.builder.getCacheMode() != CacheMode.LEVEL_TWO && !(data instanceof Bitmap)) {
            CacheEntry entry = android.arch.lifecycle.EventAgent.buildCacheEntry(headers, data, policy.builder.getCacheMode(), policy.builder.getCacheKey());
            if (entry == null) {
                CacheManager manager = CacheManager.getInstance();
                String cacheKey = policy.builder.getCacheKey();
                if (cacheKey != null) {
                    manager.delete("key=?", new String[]{cacheKey});
                }
                return;
            }
            CacheManager manager = CacheManager.getInstance();
            entry.setKey(policy.builder.getCacheKey());
            // The entry is stamped with the builder's key before replace, which overwrites any
            // earlier entry with that key.
            manager.replace(entry);
        }
    }
}
