/*
 * Five integer levels, one to five, with a copy of them handed out in order; CacheEntry.isExpired
 * treats LEVEL_ONE apart from the rest.
 */
package unnamed;

/**
 * 等级常量。
 */
public final class CacheMode {
    /**
     * 等级一。
     */
    public static final int LEVEL_ONE = 1;
    
    /**
     * 等级二。
     */
    public static final int LEVEL_TWO = 2;
    
    /**
     * 等级三。
     */
    public static final int LEVEL_THREE = 3;
    
    /**
     * 等级四。
     */
    public static final int LEVEL_FOUR = 4;
    
    /**
     * 等级五。
     */
    public static final int LEVEL_FIVE = 5;
    
    protected CacheMode() {
    }
    
    /**
     * 获取所有等级值数组。
     *
     * @return 所有等级值的副本
     */
    public static int[] getLevelValues() {
        // The clone keeps callers from altering the shared array; each call returns a fresh {1, 2,
        // 3, 4, 5}.
        return levelValues.clone();
    }
    
    /**
     * Static initialisation fills this before any call, though it is declared below the getter.
     */
    private static final int[] levelValues = new int[]{
            LEVEL_ONE,
            LEVEL_TWO,
            LEVEL_THREE,
            LEVEL_FOUR,
            LEVEL_FIVE
    };
}
