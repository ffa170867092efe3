/*
 * Expand indicator that swaps an image button's drawable between a checked and an unchecked one;
 * bindToggleView must be called before updateState, because updateState uses the bound button.
 */
package com.module.horoscope.widget;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;

final class DrawableToggle implements ExpandIndicator
{

    private ImageButton target;
    private final Drawable checkedDrawable;
    private final Drawable uncheckedDrawable;

    public DrawableToggle(Drawable checked, Drawable unchecked)
    {
        this.checkedDrawable = checked;
        this.uncheckedDrawable = unchecked;
    }

    @Override
    public final void updateState(boolean isChecked)
    {
        target.setImageDrawable(isChecked ? checkedDrawable : uncheckedDrawable);
    }

    @Override
    public final void bindToggleView(View toggleView)
    {
        // The cast throws ClassCastException if the view passed in is not an ImageButton.
        target = (ImageButton) toggleView;
    }

}
