/*
 * Shows either its content or a blurred snapshot of that content with an action button on top. The
 * view starts GONE. updateBlur switches between the two modes based on blurEnabled, snapshotting
 * and blurring the content when forced by a size change or when a blurred bitmap already exists.
 * Progress codes and the button's reset go to a ProgressListener.
 */
package com.module.horoscope.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import faceapp.aging.ai.face.scanner.R;

import com.module.horoscope.util.BitmapUtils;
import unnamed.BlurOptions;
import unnamed.BlurUtil;
import unnamed.RetryBackoff;

public class BlurLayout extends FrameLayout implements View.OnClickListener {
    private AppCompatImageView blurImage;
    private AppCompatTextView button;
    private ViewGroup contentLayout;
    private ProgressListener listener = null;
    private boolean blurEnabled = true;
    private Bitmap blurredBitmap = null;

    /**
     * No method in this class sets blurEnabled back to true, so once this is called the content
     * stays unblurred.
     */
    public final void disableBlur() {
        blurEnabled = false;
        updateBlur(false);
    }
    
    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }


    public BlurLayout(@NonNull Context context) {
        this(context, null);
    }

    public BlurLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        this.setVisibility(View.GONE);
    }

    public BlurLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setVisibility(View.GONE);
    }

    @RequiresApi(api = 21)
    public BlurLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.setVisibility(View.GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.contentLayout = (ViewGroup) this.findViewById(R.id.content_layout);
        this.blurImage = (AppCompatImageView) this.findViewById(R.id.blur_iv);
        this.button = (AppCompatTextView) this.findViewById(R.id.button);
        if (this.button != null) {
            this.button.setOnClickListener((OnClickListener) this);
        }

        // Not forced here. With no blurred bitmap yet, this only sets which children are visible
        // and takes no snapshot.
        this.updateBlur(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A size change always forces a new snapshot and blur, because the previous bitmap no
        // longer matches the layout.
        this.updateBlur(true);
    }

    private void updateBlur(boolean force) {
        if (this.blurEnabled) {
            // A non-forced call takes a new snapshot only when a blurred bitmap already exists.
            // The first real blur therefore comes from onSizeChanged.
            if (force || this.blurredBitmap != null) {
                int w = com.amazon.utils.ScreenUtils.getScreenWidth();
                int h = com.amazon.utils.ScreenUtils.getScreenHeight();
                // The snapshot size comes from the ScreenUtils calls, not from this view's measured
                // size.
                Bitmap bitmap = BitmapUtils.viewToTransparentBitmap(this.contentLayout, w, h);
                bitmap = BitmapUtils.shrinkToThird(bitmap);
                // If the shrunken snapshot is null, the listener gets code 1 and the image falls
                // back to a flat color at 0.8 alpha instead of a blur.
                if (bitmap == null) {
                    if (listener != null) {
                        listener.onProgress(1);
                    }
                    this.blurImage.setBackgroundColor(this.getResources().getColor(R.color.bb));
                    this.blurImage.setAlpha(0.8F);
                } else {
                    BlurOptions options = new BlurOptions();
                    options.radius = 10;
                    options.width = bitmap.getWidth();
                    options.height = bitmap.getHeight();
                    try {
                        // If blurring throws, the listener gets code 2 and blurredBitmap keeps its
                        // previous value, so the image keeps whatever it showed before.
                        this.blurredBitmap = BlurUtil.blurBitmap(RetryBackoff.getApplicationContext(), bitmap, options);
                    } catch (Exception e) {
                        if (listener != null) {
                            listener.onProgress(2);
                        }
                    }

                    if (this.blurredBitmap != null) {
                        this.blurImage.setImageBitmap(this.blurredBitmap);
                    }
                }
            }

            this.blurImage.setVisibility(View.VISIBLE);
            if (this.button != null) {
                this.button.setVisibility(View.VISIBLE);
            }

            // INVISIBLE rather than GONE keeps the content measured and laid out behind the blur,
            // so later snapshots still have something to draw.
            this.contentLayout.setVisibility(View.INVISIBLE);
        } else {
            this.contentLayout.setVisibility(View.VISIBLE);
            if (this.button != null) {
                this.button.setVisibility(View.GONE);
            }

            this.blurImage.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        // Only clicks on the button reach the listener, and only when a listener has been set.
        if (v == this.button && listener != null) {
            listener.onReset();

        }
    }
}
