package unnamed;

/**
 * Shapes of the crop region that BaseFaceMaskView.getOuterBounds cuts: the oval face mask's
 * bounds, or a square as high as the oval.
 */
public final class ResConstants {
    public static final int OVAL = 0;
    public static final int SQUARE = 1;

    /** The face pages crop the oval. */
    public static final int defaultResId = OVAL;

    private ResConstants() {
    }
}
