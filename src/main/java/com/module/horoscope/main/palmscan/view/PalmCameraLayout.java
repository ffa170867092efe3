/*
 * CameraLayout subclass for the palm scan. It reports the back-facing layout type, returns top and
 * bottom bar objects, each built from a drawable resource and an action constant (orientation for
 * the top, flash for the bottom), and inflates a HandScanView as the camera preview. The
 * constructors only forward to the superclass.
 */
package com.module.horoscope.main.palmscan.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.amazon.utils.R;
import com.module.horoscope.camera.ActionConstants;
import com.module.horoscope.camera.CameraLayout;
import com.module.horoscope.camera.FacingConstants;
import com.module.horoscope.widget.HandScanView;

public class PalmCameraLayout extends CameraLayout {
    @Override
    public final int getLayoutType() {
        return FacingConstants.BACK;
    }

    @Override
    public final R getTopBar() {
        // A new object is built on each call.
        return new R(faceapp.aging.ai.face.scanner.R.drawable.is, ActionConstants.ORIENTATION);
    }

    @Override
    public final R getBottomBar() {
        return new R(faceapp.aging.ai.face.scanner.R.drawable.iq, ActionConstants.FLASH);
    }

    @Override
    public final View getPreviewView() {
        // Inflated with no parent, so the caller has to attach the returned view; the cast fails
        // if the layout's root view is not a HandScanView.
        HandScanView handScanView = (HandScanView) View.inflate(activity, faceapp.aging.ai.face.scanner.R.layout.ff, null);
        return handScanView;
    }

    public PalmCameraLayout(@NonNull Context context) {
        super(context);
    }

    public PalmCameraLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PalmCameraLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Marked for API 21, where the four-argument view constructor exists.
     */
    @TargetApi(21)
    public PalmCameraLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
