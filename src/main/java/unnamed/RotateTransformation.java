/*
 * Glide transformation that rotates each bitmap by a fixed angle. The cache id includes the angle,
 * so results for different angles are cached apart.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public final class RotateTransformation extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {
    private float degrees;

    public RotateTransformation(Context context, float f) {
        super(context);
        this.degrees = 0.0f;
        this.degrees = f;
    }

    @Override
    protected final Bitmap transform(BitmapPool bitmapPool, Bitmap bitmap, int i, int i2) {
        Matrix matrix = new Matrix();
        matrix.postRotate(this.degrees);
        // Filtering is on, and the output has the bounds of the rotated image, so a 100×50 bitmap
        // turned 90 degrees comes out 50×100.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    @Override
    public final String getId() {
        // For 90f this gives "rotate90.0".
        return "rotate" + this.degrees;
    }
}
