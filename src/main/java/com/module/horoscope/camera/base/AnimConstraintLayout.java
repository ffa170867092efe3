/*
 * Abstract ConstraintLayout whose subclasses must also implement CameraCallback; its three
 * constructors pass straight to the standard view constructors, so subclasses can be inflated from
 * XML or built in code.
 */
package com.module.horoscope.camera.base;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;

public abstract class AnimConstraintLayout extends ConstraintLayout implements CameraCallback
{
    public AnimConstraintLayout(Context context) {
        super(context);
    }

    public AnimConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
