/*
 * Blurs a bitmap in three stages. blurBitmap draws the source into a smaller ARGB bitmap, with the
 * optional tint applied while drawing, so before the blur. It then runs three row-then-column
 * passes of boxBlur over the packed pixel ints and scales the result back to the requested size.
 * index maps a line and position to the array for either direction.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;

/**
 * Blurs pictures on the CPU: shrink by options.scale, box-blur three times (close to a Gaussian)
 * with options.radius, lay options.color over it and scale it to options.width x options.height.
 */
public final class BlurUtil {
    private BlurUtil() {
    }

    public static Bitmap blurBitmap(Context context, Bitmap source, BlurOptions options) {
        // Scale and sizes are clamped to at least 1. For example, width 1080 with scale 4 gives a
        // 270-pixel-wide working bitmap.
        int scale = Math.max(1, options.scale);
        int width = Math.max(1, options.width / scale);
        int height = Math.max(1, options.height / scale);

        Bitmap small = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        if (options.color != 0) {
            // SRC_ATOP keeps the source's alpha, so the colour tints only where the picture is
            // drawn.
            paint.setColorFilter(new PorterDuffColorFilter(options.color, PorterDuff.Mode.SRC_ATOP));
        }
        new Canvas(small).drawBitmap(source, null, new Rect(0, 0, width, height), paint);

        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        // The radius is measured in shrunk pixels, so radius 25 at scale 4 becomes 6.
        int radius = Math.max(1, options.radius / scale);
        for (int pass = 0; pass < 3; pass++) {
            pixels = boxBlur(pixels, width, height, radius, true);
            pixels = boxBlur(pixels, width, height, radius, false);
        }
        small.setPixels(pixels, 0, width, 0, 0, width, height);

        // At scale 1 the working bitmap already has the requested size.
        if (scale == 1) {
            return small;
        }
        return Bitmap.createScaledBitmap(small, options.width, options.height, true);
    }

    /** One box-blur pass along rows (horizontal) or columns, on ARGB pixels. */
    private static int[] boxBlur(int[] in, int width, int height, int radius, boolean horizontal) {
        int[] out = new int[in.length];
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            // The window starts at positions 0..radius, clipped to the line; count holds how many
            // pixels it covers. Edges therefore average fewer pixels: with radius 2, the first
            // output averages three.
            long a = 0, r = 0, g = 0, b = 0;
            int count = 0;
            for (int i = -radius; i <= radius; i++) {
                if (i >= 0 && i < length) {
                    int p = in[index(line, i, width, horizontal)];
                    // The unsigned shift keeps alpha in 0..255.
                    a += p >>> 24; r += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
                    count++;
                }
            }
            for (int i = 0; i < length; i++) {
                out[index(line, i, width, horizontal)] =
                        (int) (a / count) << 24 | (int) (r / count) << 16 | (int) (g / count) << 8 | (int) (b / count);
                // After writing position i, drop i-radius and add i+radius+1, so the window is
                // centred on i+1 for the next output.
                int leaving = i - radius;
                if (leaving >= 0) {
                    int p = in[index(line, leaving, width, horizontal)];
                    a -= p >>> 24; r -= (p >> 16) & 0xff; g -= (p >> 8) & 0xff; b -= p & 0xff;
                    count--;
                }
                int entering = i + radius + 1;
                if (entering < length) {
                    int p = in[index(line, entering, width, horizontal)];
                    a += p >>> 24; r += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
                    count++;
                }
            }
        }
        return out;
    }

    private static int index(int line, int i, int width, boolean horizontal) {
        // Pixels are stored row-major. In column passes, line is the x coordinate and i walks down
        // the rows.
        return horizontal ? line * width + i : i * width + line;
    }
}
