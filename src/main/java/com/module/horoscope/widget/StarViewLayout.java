/*
 * Row of five clickable star images acting as a rating picker. Stars carry tags 1 to 5; a click
 * reports the tag to the callback, then selects that star and every star before it and stores the
 * level.
 */
package com.module.horoscope.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import faceapp.aging.ai.face.scanner.R;

public class StarViewLayout extends LinearLayout implements View.OnClickListener {
    /**
     * Shared by every instance; width wraps content and weight 1 spreads the five stars evenly.
     */
    private static final LayoutParams starParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT, 1F);

    private PageChangeListener callback;

    private int level;
    private boolean hasLevel;

    public StarViewLayout(Context context) {
        this(context, null);
    }

    public StarViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initStars();
    }

    private void initStars() {
        setOrientation(HORIZONTAL);
        int n = 5;

        for (int i = 1; i <= n; i++) {
            ImageView star = new ImageView(getContext());
            star.setTag(i);
            star.setSelected(false);
            star.setScaleType(ImageView.ScaleType.CENTER);
            star.setImageDrawable(getResources().getDrawable(R.drawable.d7));
            star.setOnClickListener(this);
            star.setTag(i);
            addView(star, starParams);
        }
    }

    /**
     * Clicking the third star gives level 3 and idx 2, so children 0 to 2 are selected and 3 and 4
     * are not; levels above 5 throw.
     */
    private void setLevel(int level) {
        int count = 5;
        if (level > count) {
            throw new RuntimeException(String.format("level=%d should't more than the count=%d",
                    level, count));
        }
        hasLevel = true;
        this.level = level;
        int idx = level - 1;
        for (int i = 0; i < count; i++) {
            View star = getChildAt(i);
            if (i > idx) {
                star.setSelected(false);
            } else {
                star.setSelected(true);
            }
        }
    }

    /**
     * Returns 0 until a star has been clicked.
     */
    public int getLevel() {
        return level;
    }

    @Override public void onClick(View v) {
        int index = (int) v.getTag();
        if (callback != null) {
            // The callback runs before setLevel, so getLevel called from it still returns the
            // previous level.
            callback.onPageSelected(index);
        }
        setLevel(index);
    }

    public void setCallback(PageChangeListener callback) {
        this.callback = callback;
    }
}
