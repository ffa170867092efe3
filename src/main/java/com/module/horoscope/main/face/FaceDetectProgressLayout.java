/*
 * A row that shows a detection percentage as text and as a progress bar. Both child views are
 * found once the layout has been inflated, so setProgress may be called only after
 * onFinishInflate.
 */
package com.module.horoscope.main.face;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import faceapp.aging.ai.face.scanner.R;

public class FaceDetectProgressLayout extends LinearLayoutCompat {
    private AppCompatTextView percentText;
    private ProgressBar progressBar;

    public FaceDetectProgressLayout(Context context) {
        super(context);
    }

    public FaceDetectProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FaceDetectProgressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        percentText = (AppCompatTextView) findViewById(R.id.progress_tv);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
    }

    @SuppressLint("SetTextI18n")
    public void setProgress(int progress) {
        // The text is the raw number plus "%", so 62 shows "62%". The value is not clamped here,
        // although ProgressBar clamps its own value to its range.
        percentText.setText(progress + "%");

        progressBar.setProgress(progress);
    }
}
