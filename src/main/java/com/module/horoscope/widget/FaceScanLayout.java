/*
 * Wraps a FaceScanView together with a face image, an icon plus caption row and a loading spinner,
 * and hands out simple calls to switch between them. Child views are found by id once inflation
 * finishes. Scan calls are passed on to the scan view. The visibility presets each set all four
 * children, so the result never depends on what was shown before.
 */
package com.module.horoscope.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import faceapp.aging.ai.face.scanner.R;

/**
 * 包含扫描图和scan文字的layout
 * */
public class FaceScanLayout extends FrameLayout {

    /**
     * Each child field is set in onFinishInflate and stays null until then, or when the inflated
     * XML has no view with that id; most methods below check for null and then do nothing.
     */
    private AppCompatImageView imageView;

    private AppCompatImageView textIconView;

    private AppCompatTextView textView;

    private ProgressBar progressBar;

    /**
     * Draws the face bitmap plainly, blurred, or masked by a moving scan gradient;
     * package-private, unlike the other children.
     */
    FaceScanView scanView;

    /**
     * The constructors only pass through to FrameLayout, so a layout built in code without
     * inflation keeps every child field null.
     */
    public FaceScanLayout(Context context) {
        super(context);
    }

    public FaceScanLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FaceScanLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * FrameLayout's four-argument constructor exists only from API 21, which the annotation
     * records.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FaceScanLayout(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after the children are inflated, so the lookups can succeed; calls made before this
        // point find null fields.
        scanView = findViewById(R.id.face_detect_scan_view);
        imageView = findViewById(R.id.img);
        textIconView = findViewById(R.id.text_icon);
        textView = findViewById(R.id.text);
        progressBar = findViewById(R.id.loading);
    }

    /**
     * If there is no scan view, the listener is silently dropped.
     */
    public void setAnimRepeatListener(SimpleCallback listener) {
        if (scanView != null) {
            scanView.setAnimRepeatListener(listener);
        }
    }

    public final void clearAnimRepeatListener() {
        if (scanView != null) {
            scanView.startAnim();
        }
    }

    /**
     * The bitmap is stored as given; FaceScanView rescales it to its own size on its next size
     * change.
     */
    public void setFaceBitmap(Bitmap bitmap) {
        if (scanView != null) {
            scanView.setSourceBitmap(bitmap);
        }
    }

    public Bitmap getFaceBitmap() {
        return scanView.getSourceBitmap();
    }

    /**
     * Cancels any running scan animation, resets the scan offset and switches the scan view to
     * blurred drawing.
     */
    public final void stopScan() {
        if (scanView != null) {
            scanView.showBlurred();
        }
    }

    /**
     * Also cancels the animation and resets the offset, but draws the face without blur or mask.
     */
    public final void startScan() {
        if (scanView != null) {
            scanView.showPlain();
        }
    }


    public void setBitmap(@DrawableRes int resourceId) {
        if (imageView != null) {
            imageView.setImageResource(resourceId);
        }
    }

    public void setTextIconBitmap(@DrawableRes int resourceId) {
        if (textIconView != null) {
            textIconView.setImageResource(resourceId);
        }
    }

    public void setText(@StringRes int strRes) {
        if (textView != null) {
            textView.setText(strRes);
        }
    }

    public void setText(CharSequence text) {
        if (textView != null) {
            textView.setText(text);
        }
    }

    /**
     * INVISIBLE, not GONE, keeps each child's space, so the layout does not shift between presets.
     */
    public final void hideAll() {
        if (imageView != null) {
            imageView.setVisibility(View.INVISIBLE);
        }
        if (textIconView != null) {
            textIconView.setVisibility(View.INVISIBLE);
        }
        if (textView != null) {
            textView.setVisibility(View.INVISIBLE);
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    public final void showImageOnly() {
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
        }
        if (textIconView != null) {
            textIconView.setVisibility(View.INVISIBLE);
        }
        if (textView != null) {
            textView.setVisibility(View.INVISIBLE);
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the icon and caption together and hides the image and spinner.
     */
    public final void showTextIcon() {
        if (imageView != null) {
            imageView.setVisibility(View.INVISIBLE);
        }
        if (textIconView != null) {
            textIconView.setVisibility(View.VISIBLE);
        }
        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows only the spinner, for waiting states.
     */
    public final void showLoading() {
        if (imageView != null) {
            imageView.setVisibility(View.INVISIBLE);
        }
        if (textIconView != null) {
            textIconView.setVisibility(View.INVISIBLE);
        }
        if (textView != null) {
            textView.setVisibility(View.INVISIBLE);
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the background of this layout itself, not of any child.
     */
    public void setBack(@DrawableRes int backVal) {
        setBackgroundResource(backVal);
    }

    public void setScanNeedReverse(boolean needScanReverse) {
        scanView.setScanNeedReverse(needScanReverse);
    }

    /**
     * Takes effect only once the scan view builds its next animator in onSizeChanged.
     */
    public void setDuration(int duration) {
        scanView.setDefaultDuration(duration);
    }

    public final void clearScanListener() {
        scanView.clearRepeatListener();
    }

}
