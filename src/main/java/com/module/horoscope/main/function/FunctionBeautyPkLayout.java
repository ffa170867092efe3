/*
 * Shows the beauty PK card in one of two states, read from BeautyScoreStore each time
 * updateContent runs. With no stored score or no loadable image, a prompt with its background and
 * description is shown. Otherwise the score is shown along with a FunctionPkResultLayout holding
 * the cropped photo. Child views are bound in onFinishInflate, so updateContent must run only
 * after inflation, and contentTag records which state was last drawn.
 */
package com.module.horoscope.main.function;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.amazon.utils.ImageRouter;
import com.module.horoscope.widget.GradientTextView;

import faceapp.aging.ai.face.scanner.R;

import unnamed.BeautyScoreStore;

public class FunctionBeautyPkLayout extends ConstraintLayout
{
    private FunctionBeautyPkLayout beautyPkLayout;
    private AppCompatImageView bgImage;
    private AppCompatTextView pkText;
    private AppCompatTextView descText;
    private ConstraintLayout scoreLayout;
    private GradientTextView scoreText;
    private FunctionPkResultLayout pkResultLayout;

    /**
     * Reads "no_content" until updateContent first runs; FunctionDelegate passes it to its click
     * and show tracking calls.
     */
    private String       contentTag  = "no_content";

    public FunctionBeautyPkLayout(Context context) {
        super(context);
    }

    public FunctionBeautyPkLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FunctionBeautyPkLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        beautyPkLayout = findViewById(R.id.function_beauty_pk_layout);
        bgImage = findViewById(R.id.function_pk_bg);
        pkText = findViewById(R.id.function_pk_tv);
        descText = findViewById(R.id.function_pk_desc);
        scoreLayout = findViewById(R.id.function_pk_score_layout);
        scoreText = findViewById(R.id.function_pk_score_tv);
        pkResultLayout = findViewById(R.id.function_pk_result_layout);
    }

    public final void updateContent() {
        // The cast truncates toward zero, so a stored 87.9 is shown as 87, and the -1 test below
        // compares the truncated value.
        int lastScore = (int) BeautyScoreStore.getInstance().getLastBeautyScore();
        String lastFile = BeautyScoreStore.getInstance().getLastBeautyFile();
        // When loadBitmap returns null, the card falls back to the empty state even if a score is
        // stored.
        Bitmap bitmap = ImageRouter.loadBitmap(lastFile);

        // -1 marks that no beauty PK result has been stored yet
        if (lastScore == -1
                ||
                bitmap == null) {
            contentTag = "no_content";
            bgImage.setImageResource(R.drawable.h9);
            descText.setVisibility(VISIBLE);
            scoreLayout.setVisibility(GONE);
            pkResultLayout.setVisibility(GONE);
        } else {
            contentTag = "has_content";
            bgImage.setImageResource(R.drawable.hi);
            descText.setVisibility(GONE);
            scoreLayout.setVisibility(VISIBLE);
            scoreText.setText(String.valueOf(lastScore));

            pkResultLayout.setVisibility(VISIBLE);
            pkResultLayout.showResult(bitmap, lastScore);
        }
    }

    public String getContentTag() {
        return contentTag;
    }
}
