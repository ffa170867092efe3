package unnamed;

/**
 * Holds the one BeautyScoreStore, made when first asked for.
 */
final class BeautyScoreStoreHolder {
    static final BeautyScoreStore INSTANCE = new BeautyScoreStore();

    private BeautyScoreStoreHolder() {
    }
}
