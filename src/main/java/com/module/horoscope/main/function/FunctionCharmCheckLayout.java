/*
 * Shows the charm check card either as a prompt or as the last stored result, chosen each time
 * updateContent reads BeautyScoreStore. sourceLayout and contentLayout are toggled as a pair, so
 * just one of them is visible. The result side fills in the rounded score, a five-star rating bar
 * and the stored photo. Views are bound in onFinishInflate, which must come before updateContent,
 * and contentTag keeps the last drawn state for FunctionDelegate's tracking.
 */
package com.module.horoscope.main.function;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;

import com.amazon.utils.ImageRouter;
import com.module.horoscope.widget.GradientTextView;
import com.module.horoscope.widget.RatingBar;
import com.module.horoscope.widget.RoundImageView;

import faceapp.aging.ai.face.scanner.R;

import unnamed.BeautyScoreStore;

public class FunctionCharmCheckLayout extends LinearLayoutCompat
{
    private ConstraintLayout sourceLayout;
    private AppCompatTextView charmText;
    private AppCompatTextView charmDescText;
    private ConstraintLayout contentLayout;
    private AppCompatImageView headBgImage;
    private AppCompatTextView todayTitleText;
    private AppCompatTextView todayDesc1Text;
    private GradientTextView scoreText;
    private AppCompatTextView todayDesc2Text;
    private RatingBar ratingBar;
    private RoundImageView resultImage;

    /**
     * Stays "no_content" until updateContent runs, then flips between the two tags on each call.
     */
    private String       contentTag  = "no_content";

    public FunctionCharmCheckLayout(Context context) {
        super(context);
    }

    public FunctionCharmCheckLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FunctionCharmCheckLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        sourceLayout = findViewById(R.id.source_layout);
        charmText = findViewById(R.id.function_charm_tv);
        charmDescText = findViewById(R.id.function_charm_desc);
        contentLayout = findViewById(R.id.content_layout);
        todayTitleText = findViewById(R.id.function_charm_today_tv);
        todayDesc1Text = findViewById(R.id.function_charm_today_desc1);
        scoreText = findViewById(R.id.function_charm_today_score);
        todayDesc2Text = findViewById(R.id.function_charm_today_desc2);
        ratingBar = findViewById(R.id.charm_rating_bar);
        headBgImage = findViewById(R.id.head_result_bg);
        resultImage = findViewById(R.id.charm_result_img);
    }

    public final void updateContent() {
        float score = BeautyScoreStore.getInstance().getCharmCheckResultScore();
        float star = BeautyScoreStore.getInstance().getCharmCheckStarResult();
        String filename = BeautyScoreStore.getInstance().getCharmCheckResultFilename();
        // All three values are read fresh on every call, so the card follows whatever result was
        // stored most recently.
        Bitmap bitmap = ImageRouter.loadBitmap(filename);

        // a zero score or star count means no charm check has been stored yet
        if (score == 0.0F
                ||
                star == 0.0F
                ||
                bitmap == null) {
            contentTag = "no_content";
            sourceLayout.setVisibility(VISIBLE);
            contentLayout.setVisibility(GONE);
        }
        else {
            contentTag = "has_content";
            sourceLayout.setVisibility(GONE);
            contentLayout.setVisibility(VISIBLE);

            // Math.round on a float gives the nearest int, with halves rounding up: 87.5 shows as
            // 88 and 87.4 as 87.
            scoreText.setText(String.valueOf(Math.round(score)));

            // The rating bar is set up again on every result draw: the same drawable for half and
            // full stars, five stars of 24 by 24 with padding 5, and setmClickable(false) on the
            // bar.
            ratingBar.setStarHalfDrawable(getResources().getDrawable(R.mipmap.ge));
            ratingBar.setStarFillDrawable(getResources().getDrawable(R.mipmap.ge));
            ratingBar.setStarCount(5);
            ratingBar.setStarImageWidth(24.0F);
            ratingBar.setStarImageHeight(24.0F);
            ratingBar.setmClickable(false);
            ratingBar.setImagePadding(5.0F);

            ratingBar.setStar(star);
            // The bitmap loaded above is shown as is, whereas the PK card circle-crops its image.
            resultImage.setImageBitmap(bitmap);
        }
    }

    public String getContentTag() {
        return contentTag;
    }
}
