/*
 * Image view target for animatable drawables that starts playback as soon as the resource arrives
 * and pauses or resumes it with the lifecycle.
 */
package unnamed;

import android.widget.ImageView;

public final class AnimatedDrawableTarget extends ViewDrawableTarget {
    private AnimatableDrawable drawable;
    /**
     * -1 is passed to setLoopCount for every resource.
     */
    private int loopCount = -1;

    @Override
    protected final void setResource(Object obj) {
        ((ImageView) this.view).setImageDrawable((AnimatableDrawable) obj);
    }

    public AnimatedDrawableTarget(ImageView imageView) {
        this(imageView, (byte) 0);
    }

    private AnimatedDrawableTarget(ImageView imageView, byte b) {
        super(imageView);
    }

    @Override
    public final void onResourceReady(Object obj, ResultMatcher resultMatcher) {
        AnimatableDrawable resource = (AnimatableDrawable) obj;
        if (!resource.isAnimated()) {
            // A 100×102 view gives about 0.98, inside the 0.05 band. A zero height gives infinity
            // or NaN, so the test fails and the drawable is not wrapped.
            float width = ((float) ((ImageView) this.view).getWidth()) / ((float) ((ImageView) this.view).getHeight());
            float intrinsicWidth = ((float) resource.getIntrinsicWidth()) / ((float) resource.getIntrinsicHeight());
            // Near-square view and drawable: wrap the drawable to the view's width
            if (Math.abs(width - 1.0f) <= 0.05f && Math.abs(intrinsicWidth - 1.0f) <= 0.05f) {
                resource = new WrappedDrawable(resource, ((ImageView) this.view).getWidth());
            }
        }
        super.onResourceReady(resource, resultMatcher);
        // Kept so onStart and onStop can control playback; until a resource arrives both do
        // nothing.
        this.drawable = resource;
        resource.setLoopCount(this.loopCount);
        resource.start();
    }

    @Override
    public final void onStart() {
        if (this.drawable != null) {
            this.drawable.start();
        }
    }

    @Override
    public final void onStop() {
        if (this.drawable != null) {
            this.drawable.stop();
        }
    }
}
