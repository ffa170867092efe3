/*
 * Shows a charm-check result image and hands the same bitmap to DialogUtils along with a
 * CharmCheckCallback bound to this layout. The score listener is stored package-private for
 * same-package classes.
 */
package com.module.horoscope.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import faceapp.aging.ai.face.scanner.R;

import unnamed.DialogUtils;

public class CharmCheckResultLayout extends FrameLayout {
    private RoundImageView resultImage;
    StateCallback scoreListener;

    public CharmCheckResultLayout(Context context) {
        super(context);
    }

    public CharmCheckResultLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CharmCheckResultLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CharmCheckResultLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // resultImage is set only here, so setResultBitmap called before inflation finishes would
        // throw NullPointerException.
        resultImage = (RoundImageView) findViewById(R.id.charm_check_result_img);
    }

    public void setOnScoreResultListener(StateCallback listener) {
        scoreListener = listener;
    }

    public void setResultBitmap(Bitmap bitmap) {
        resultImage.setImageBitmap(bitmap);
        // The dialog helper receives a callback bound to this layout, which gives it access to
        // scoreListener.
        DialogUtils.showResultBitmap(getContext(), bitmap, new CharmCheckCallback(this));
    }
}
