/*
 * Adapts a Bitmap transformation so it can be applied to animation data, reusing the wrapped
 * transformation's identity.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * Transforms the first frame bitmap of the animation data through a wrapped {@link ResourceTransformer}
 * and stores the transformed bitmap back on the animation data.
 */
public final class BitmapResourceTransformer2 implements ResourceTransformer<AnimationData> {
    private final ResourceTransformer<Bitmap> transformation;
    private final ReusableBitmapPool bitmapPool;

    public BitmapResourceTransformer2(ResourceTransformer<Bitmap> transformation, ReusableBitmapPool bitmapPool) {
        this.transformation = transformation;
        this.bitmapPool = bitmapPool;
    }

    @Override
    public Resource<AnimationData> transform(Resource<AnimationData> resource, int width, int height) {
        AnimationData animationData = resource.get();
        Bitmap firstBitmap = resource.get().getFirstFrame();
        // The first frame is wrapped with the shared pool so that the bitmap transformation can
        // take it as a Resource.
        Resource<Bitmap> initialResource = new com.bumptech.glide.load.resource.bitmap.kSDTDeV(firstBitmap, bitmapPool);
        Resource<Bitmap> transformedResource = transformation.transform(initialResource, width, height);
        // The wrapper is recycled only when the transformation returned a different resource, so a
        // transformation that hands back its input keeps that bitmap.
        if (!initialResource.equals(transformedResource)) {
            initialResource.recycle();
        }
        Bitmap transformedFrame = transformedResource.get();
        animationData.setFrameTransformation(transformation, transformedFrame);
        // Returns the input resource itself, because the result is stored on its AnimationData
        // rather than in a new resource.
        return resource;
    }

    @Override
    public String getId() {
        // Reuses the wrapped transformation's id, so this adapter and the wrapped transformation
        // report the same id.
        return transformation.getId();
    }
}
