/*
 * Each setter stores its value and calls updateStars again, which rebuilds every star's size, gap
 * and drawable from the current fields, so setters may come in any order but one. setStar clamps
 * against the current starCount, so a rating set before setStarCount (count 0) becomes 0 and stays
 * 0 after the stars are added.
 */
package com.module.horoscope.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of star images showing a rating: full stars, then a half star for a fraction of at least
 * one half, then empty stars. Sizes and the gap between stars are given in dp.
 */
public class RatingBar extends LinearLayout {
    private int starCount;
    private float starImageWidth = 24f;
    private float starImageHeight = 24f;
    private float imagePadding;
    /**
     * The rating shown; only setStar writes it, so it always lies within 0..starCount as of that
     * call.
     */
    private float star;
    private Drawable starEmptyDrawable;
    private Drawable starHalfDrawable;
    private Drawable starFillDrawable;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setStarCount(int starCount) {
        this.starCount = starCount;
        // Old stars are dropped so the row holds exactly starCount views; a count of 0 or less
        // leaves it empty.
        removeAllViews();
        for (int i = 0; i < starCount; i++) {
            ImageView starView = new ImageView(getContext());
            starView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            addView(starView);
        }
        updateStars();
    }

    public void setStarImageWidth(float starImageWidth) {
        this.starImageWidth = starImageWidth;
        updateStars();
    }

    public void setStarImageHeight(float starImageHeight) {
        this.starImageHeight = starImageHeight;
        updateStars();
    }

    public void setImagePadding(float imagePadding) {
        this.imagePadding = imagePadding;
        updateStars();
    }

    public void setStarEmptyDrawable(Drawable drawable) {
        this.starEmptyDrawable = drawable;
        updateStars();
    }

    public void setStarHalfDrawable(Drawable drawable) {
        this.starHalfDrawable = drawable;
        updateStars();
    }

    public void setStarFillDrawable(Drawable drawable) {
        this.starFillDrawable = drawable;
        updateStars();
    }

    /** Whether a tap may change the rating; the face pages only show one. */
    public void setmClickable(boolean clickable) {
        setClickable(clickable);
    }

    /** Shows the rating, clamped to 0..starCount. */
    public void setStar(float star) {
        this.star = Math.max(0f, Math.min(star, starCount));
        updateStars();
    }

    public float getStar() {
        return star;
    }

    private void updateStars() {
        // e.g. star 3.6: full is 3 and the fraction 0.6 is at least 0.5, so stars 0 to 2 are
        // filled, star 3 is half and the rest are empty; 3.4 gives no half star.
        int full = (int) star;
        boolean half = star - full >= 0.5f;
        for (int i = 0; i < getChildCount(); i++) {
            ImageView starView = (ImageView) getChildAt(i);
            // Params are built anew on each pass, so a size or padding change also resizes stars
            // that already exist.
            LayoutParams params = new LayoutParams(dp(starImageWidth), dp(starImageHeight));
            // The gap goes after every star but the last, so the row has no trailing space.
            params.rightMargin = i < getChildCount() - 1 ? dp(imagePadding) : 0;
            starView.setLayoutParams(params);
            if (i < full) {
                starView.setImageDrawable(starFillDrawable);
            } else if (i == full && half) {
                starView.setImageDrawable(starHalfDrawable);
            } else {
                starView.setImageDrawable(starEmptyDrawable);
            }
        }
    }

    /**
     * Converts dp to whole pixels with the screen density, rounding: 24 dp at density 2.0 gives 48
     * px.
     */
    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }
}
