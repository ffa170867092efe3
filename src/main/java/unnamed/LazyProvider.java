package unnamed;

/**
 * Returns a lazily created {@link DefaultProvider} built from an {@link AnimationProvider}
 * when only the lazy flag is set, otherwise the shared fallback.
 */
public final class LazyProvider<R> implements RequestFactory<R> {
    private final AnimationProvider source;
    private ResultMatcher<R> cachedProvider;

    LazyProvider(AnimationProvider source) {
        this.source = source;
    }

    /**
     * Get the handler for the given flags
     *
     * @return the cached handler when realtime is false and lazy is true, otherwise the fallback
     */
    @Override
    public final ResultMatcher<R> createRequest(boolean realtime, boolean lazy) {
        // Only realtime false with lazy true gets the DefaultProvider. It is built on the first
        // such call and reused after that. Every other flag combination gets the shared fallback
        // and never builds it.
        if (!realtime && lazy) {
            if (cachedProvider == null) {
                cachedProvider = new DefaultProvider<>(source);
            }
            return cachedProvider;
        }
        return AlwaysFalsePredicate.predicate();
    }
}
