package unnamed;

import android.graphics.Color;

/**
 * How BlurUtil.blurBitmap blurs: the size of the result, the blur radius, how much the picture is
 * shrunk before blurring (faster, softer) and a colour laid over the result.
 */
public final class BlurOptions {
    public int width;
    public int height;
    public int radius = 25;
    public int scale = 1;
    public int color = Color.TRANSPARENT;
}
