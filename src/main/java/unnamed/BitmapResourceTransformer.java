/*
 * Applies a size-bounded transformation to a Bitmap2 resource, which carries a bitmap resource and
 * an animation resource. The public constructor uses the one bitmap transformer for both parts by
 * also wrapping it, with the pool, in an AnimationTransformer. transform prefers the bitmap part
 * and turns to the animation part only when the bitmap resource or its transformer is null. A new
 * CompositeResource is returned only when the chosen part changed; otherwise the input comes back
 * as is, and getId reports the bitmap transformer's id.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapResourceTransformer implements ResourceTransformer<Bitmap2> {
    private final ResourceTransformer<Bitmap> bitmapTransformation;
    private final ResourceTransformer<AnimationData> gifTransformation;

    public BitmapResourceTransformer(ReusableBitmapPool bitmapPool2, ResourceTransformer<Bitmap> resourceTransformer) {
        this(resourceTransformer, new AnimationTransformer(resourceTransformer, bitmapPool2));
    }

    private BitmapResourceTransformer(ResourceTransformer<Bitmap> resourceTransformer, ResourceTransformer<AnimationData> resourceTransformer2) {
        this.bitmapTransformation = resourceTransformer;
        this.gifTransformation = resourceTransformer2;
    }

    @Override
    public final Resource<Bitmap2> transform(Resource<Bitmap2> resource, int outwidth, int outHeight) {
        Resource<AnimationData> resource2 = resource.get().getGifResource();
        Resource<Bitmap> resource3 = resource.get().getBitmapResource();
        Bitmap2 result = null;
        if (resource3 == null || this.bitmapTransformation == null) {
            if (resource2 != null && this.gifTransformation != null) {
                Resource<AnimationData> resource4 = this.gifTransformation.transform(resource2, outwidth, outHeight);
                // Change is judged by equals, so a transformer that returns an equal resource
                // leaves result null and the caller gets the original input.
                if (!resource2.equals(resource4)) {
                    result = new Bitmap2(resource.get().getBitmapResource(), resource4);
                }
            }
        } else {
            Resource<Bitmap> resource4 = this.bitmapTransformation.transform(resource3, outwidth, outHeight);
            if (!resource3.equals(resource4)) {
                result = new Bitmap2(resource4, resource.get().getGifResource());
            }
        }
        return result == null ? resource : new CompositeResource(result);
    }

    @Override
    public final String getId() {
        return this.bitmapTransformation.getId();
    }
}
