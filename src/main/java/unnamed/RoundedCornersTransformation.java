/*
 * Glide transformation that draws the bitmap with rounded corners onto an ARGB_8888 bitmap of the
 * same size, taken from the pool when one is available.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public final class RoundedCornersTransformation extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {
    /**
     * Static, so all instances share one radius, and each constructor call sets it again.
     */
    private static float cornerRadius;

    public RoundedCornersTransformation(Context context) {
        super(context);
        // 5 dp in pixels. Example: density 2.0 gives a 10 px radius.
        RoundedCornersTransformation.cornerRadius = Resources.getSystem().getDisplayMetrics().density * 5;
    }

    @Override
    public final String getId() {
        // Class name plus the rounded radius, such as "...RoundedCornersTransformation10", so
        // cache ids differ between screen densities.
        return this.getClass().getName() + Math.round(RoundedCornersTransformation.cornerRadius);
    }

    @Override
    protected final Bitmap transform(BitmapPool pool, Bitmap bitmap, int outWidth, int outHeight) {
        if (bitmap == null) {
            return null;
        }
        // The output takes the source's size. outWidth and outHeight are not used.
        Bitmap result = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // A CLAMP shader paints the source pixels inside the rounded rectangle. Corner areas
        // outside it are not drawn on.
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0.0f, 0.0f, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(rectF, RoundedCornersTransformation.cornerRadius, RoundedCornersTransformation.cornerRadius, paint);
        return result;
    }
}
