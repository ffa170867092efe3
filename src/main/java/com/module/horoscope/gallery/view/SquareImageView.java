package com.module.horoscope.gallery.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Image view meant for grid cells that makes its height follow its width.
 */
public class SquareImageView extends AppCompatImageView {


    public SquareImageView(Context context) {
        this(context, null);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as the height spec makes the view as tall as it is wide whenever
        // the width is exact, as in a grid column.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
