/*
 * Mutable holder for size, grid, gravity, offset, span and padding values.
 */
package unnamed;

final class MeasureState {
    boolean isExpanded;
    boolean isVisible;
    int width, height;
    int rowCount, columnCount;
    int gravity;
    int[] spanSizes;
    int offsetX, offsetY;
    int padding;
}
