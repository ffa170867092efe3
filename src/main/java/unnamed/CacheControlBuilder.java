package unnamed;

/** Builder for {@link CacheControl}. */
public  final class CacheControlBuilder {

    boolean noCache;
    boolean noStore;
    /**
     * -1 means the directive is unset; noCache and noStore start false.
     */
    int maxAgeSeconds = -1;
    int maxStaleSeconds = -1;
    int minFreshSeconds = -1;



    /** Returns a cache control instance that matches the configuration in this builder. */
    public CacheControl build() {
        return new CacheControl(this);
    }
}
