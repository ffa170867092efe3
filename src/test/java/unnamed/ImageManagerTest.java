/*
 * Writes a 60 by 60 red PNG to the cache directory and loads it through ImageManager with
 * RoundedCornersTransformation into an ImageView that has been laid out at the same size. It then
 * alternates idling the main looper with 20 ms sleeps for up to 10 s until a BitmapDrawable
 * appears. The centre pixel must stay red while the corner pixel becomes fully transparent.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageManagerTest {

    @Test
    public void pictureFileLandsInImageViewWithRoundedCorners() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getCacheDir(), "card.png");
        Bitmap source = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG ignores the quality value, so the red pixels come back unchanged.
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView imageView = new ImageView(context);
        // The view gets a 60 by 60 size before loading, the same size as the picture.
        imageView.layout(0, 0, 60, 60);

        ImageManager.with(context).load(file).asBitmap()
                .transform(new RoundedCornersTransformation(context)).into(imageView);

        long deadline = System.currentTimeMillis() + 10000;
        while (!(imageView.getDrawable() instanceof BitmapDrawable) && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(imageView.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        // (30, 30) is the centre of the 60 by 60 picture, well inside any rounded corner.
        assertEquals(Color.RED, shown.getPixel(30, 30));
        // The corner lies outside the rounded rectangle, so it stays transparent.
        assertEquals(0, Color.alpha(shown.getPixel(0, 0)));
    }
}
