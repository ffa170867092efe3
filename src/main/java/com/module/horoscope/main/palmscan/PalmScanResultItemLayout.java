/*
 * Builds one palm-line result row. onFinishInflate binds the icon, title, score, score label,
 * progress bar, result text and divider by id, so the setters only work after inflation. setTitle
 * fills both the title and a combined score label. setScore shows the number and fills the bar on
 * a fixed 0–100 scale. resultText and progressBar are package-visible so PalmScanResultLayout can
 * set the text and the progress drawable directly.
 */
package com.module.horoscope.main.palmscan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.annotation.StringRes;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import com.module.horoscope.widget.BlurLayout;

import faceapp.aging.ai.face.scanner.R;

public class PalmScanResultItemLayout extends BlurLayout {
    private AppCompatImageView icon;
    private AppCompatTextView titleText;
    private AppCompatTextView scoreText;
    AppCompatTextView resultText;
    ProgressBar progressBar;
    private View line;
    private AppCompatTextView scoreNameText;

    public PalmScanResultItemLayout(@NonNull Context context) {
        // The shorter constructors chain down to the three-argument one, which hands off to
        // BlurLayout.
        this(context, null);
    }

    public PalmScanResultItemLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PalmScanResultItemLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PalmScanResultItemLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        icon = findViewById(R.id.icon);
        titleText = findViewById(R.id.line_title);
        scoreText = findViewById(R.id.score);
        scoreNameText = findViewById(R.id.score_name);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        resultText = findViewById(R.id.result_text);
        line = findViewById(R.id.line);
    }

    public void setIconResource(@DrawableRes int resId) {
        icon.setImageResource(resId);
    }

    @SuppressLint("SetTextI18n")
    public void setTitle(@StringRes int resId) {
        titleText.setText(resId);
        Resources res = getResources();
        // The score label is the title string, a space, and a second fixed string. For example, a
        // title "Life" gives "Life " followed by that string.
        scoreNameText.setText(res.getText(resId).toString() + " " + res.getText(R.string.kr));
    }

    public void setScore(int score) {
        scoreText.setText(String.valueOf(score));

        // The maximum is fixed at 100, so a score of 75 fills three quarters of the bar.
        // ProgressBar clamps values outside 0..100 to that range, but the text above still shows
        // the raw number.
        progressBar.setMax(100);
        progressBar.setProgress(score);
    }

    public void setText(String text) {
        resultText.setText(text);
    }

    public void setLineVisibility(int visibility) {
        line.setVisibility(visibility);
    }
}
