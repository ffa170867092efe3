/*
 * Animation that grows or shrinks a view's height between two values, keeping the inner text
 * view's max height and alpha in step.
 */
package com.module.horoscope.widget;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

final class HeightAnimation extends Animation
{

    private final View target;
    private final int      startHeight;
    private final int      endHeight;
    private ExpandableTextView textView;

    public HeightAnimation(ExpandableTextView arg, View arg2, int arg3, int arg4)
    {
        super();
        this.target = arg2;
        this.startHeight = arg3;
        this.endHeight = arg4;
        this.textView = arg;
        setDuration(arg.animationDuration);
    }

    protected final void applyTransformation(float arg, Transformation arg2)
    {
        // Linear interpolation by the time fraction: start 100, end 300, fraction 0.5 gives 200.
        int v0 = (int) (startHeight + (endHeight - startHeight) * arg);
        // The text gets the frame height less extraSpace, e.g. 200 - 40 = 160.
        this.textView.textView.setMaxHeight(v0 - this.textView.extraSpace);
        // Alpha moves from alphaValue to fully opaque; skipped when it is already 1.
        if(Float.compare(this.textView.alphaValue, 1.0f) != 0)
            ExpandableTextView.setViewAlpha(this.textView.textView, this.textView.alphaValue + (1.0f - this.textView.alphaValue) * arg);

        this.target.getLayoutParams().height = v0;
        this.target.requestLayout();
    }

    public final void initialize(int x, int y, int z, int w)
    {
        super.initialize(x, y, z, w);
    }

    public final boolean willChangeBounds()
    {
        return true;
    }
}
