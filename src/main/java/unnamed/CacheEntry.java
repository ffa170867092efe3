package unnamed;

import java.io.Serializable;

/**
 * A cached response: its key, parsed data, response headers and the time it expires locally.
 */
public final class CacheEntry<T> implements Serializable {
    private static final long serialVersionUID = -4337711009801627866L;

    private String key;
    private T data;
    private CacheHeaders headers;
    private long localExpire;
    private boolean expired;
    public long lastModified;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public CacheHeaders getHeaders() {
        return headers;
    }

    public void setHeaders(CacheHeaders headers) {
        this.headers = headers;
    }

    public long getLocalExpire() {
        return localExpire;
    }

    public void setLocalExpire(long localExpire) {
        this.localExpire = localExpire;
    }

    public void markExpired() {
        this.expired = true;
    }

    public boolean isExpired() {
        return expired;
    }

    public boolean isEmpty() {
        return data == null && headers == null;
    }

    /**
     * Under LEVEL_ONE the entry lasts until its local expiry (from the response's cache headers);
     * otherwise cacheTime milliseconds from the local expiry mark, or for ever when cacheTime is
     * -1.
     */
    public boolean isExpired(int cacheMode, long cacheTime, long now) {
        if (cacheMode == CacheMode.LEVEL_ONE) {
            return localExpire < now;
        }
        if (cacheTime == -1) {
            return false;
        }
        return localExpire + cacheTime < now;
    }
}
