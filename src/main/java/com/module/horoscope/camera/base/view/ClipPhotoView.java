package com.module.horoscope.camera.base.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * The photo under the preview's face mask: fills the view (cropping the overflow) so the mask's
 * region can be cut from what it draws; the rotate button turns it in steps of 90 degrees.
 */
public class ClipPhotoView extends AppCompatImageView {
    public ClipPhotoView(Context context) {
        this(context, null);
    }

    public ClipPhotoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipPhotoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.CENTER_CROP);
    }
}
