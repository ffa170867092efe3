/*
 * Lays out one row comparing a single facial feature: left and right progress bars, their score
 * labels, a feature icon and a title. Child views are looked up in onFinishInflate, so bind works
 * only after inflation. Each score is used both as the label text and as the bar's percentage, so
 * 0 to 100 maps to an empty-to-full bar.
 */
package com.module.horoscope.main.beautypk;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import faceapp.aging.ai.face.scanner.R;

public class PkResultItemLayout extends ConstraintLayout {
    private PkProgressBar rightProgress;
    private PkProgressBar leftProgress;
    private AppCompatImageView placeIcon;
    private AppCompatTextView rightScoreText;
    private AppCompatTextView leftScoreText;
    private AppCompatTextView placeText;

    public PkResultItemLayout(Context context) {
        super(context);
    }

    public PkResultItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PkResultItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These ids must exist in the inflated layout. Otherwise findViewById returns null and
        // bind fails on first use.
        leftScoreText = findViewById(R.id.pk_left_score_tv);
        leftProgress = findViewById(R.id.pk_left_progress_bar);
        placeIcon = findViewById(R.id.pk_place_iv);
        rightProgress = findViewById(R.id.pk_right_progress_bar);
        rightScoreText = findViewById(R.id.pk_right_score_tv);
        placeText = findViewById(R.id.pk_place_tv);
    }

    public final void bind(int leftScore, int rightScore, @DrawableRes int iconId, @StringRes int
            titleId) {
        // The raw score is the progress percentage. A score of 75 fills three quarters of the
        // usable bar and displays as "75".
        leftProgress.setProgress(leftScore);
        leftScoreText.setText(String.valueOf(leftScore));
        rightProgress.setProgress(rightScore);
        rightScoreText.setText(String.valueOf(rightScore));
        placeIcon.setImageResource(iconId);
        placeText.setText(titleId);
    }
}
