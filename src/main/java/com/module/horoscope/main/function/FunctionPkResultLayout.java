/*
 * Draws the PK result inside FunctionBeautyPkLayout: a circle-cropped photo and the score as text.
 * Views are bound in onFinishInflate and filled in each time the parent draws its result state.
 */
package com.module.horoscope.main.function;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.amazon.utils.ImageRouter;

import faceapp.aging.ai.face.scanner.R;

public class FunctionPkResultLayout extends ConstraintLayout
{
    private AppCompatImageView pkImage;
    private AppCompatImageView crownImage;
    private AppCompatTextView scoreText;

    public FunctionPkResultLayout(Context context) {
        super(context);
    }

    public FunctionPkResultLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FunctionPkResultLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * pkImage and scoreText must be bound here before showResult runs, since it uses both without
     * checks.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        pkImage = findViewById(R.id.pk_iv);
        crownImage = findViewById(R.id.pk_crown_iv);
        scoreText = findViewById(R.id.pk_score_tv);
    }

    /**
     * FunctionBeautyPkLayout calls this only after checking that the bitmap is non-null. The image
     * shown is whatever ImageRouter.circleCrop returns for it.
     */
    public final void showResult(Bitmap resultBitmap, int resultScore) {
        pkImage.setImageBitmap(ImageRouter.circleCrop(resultBitmap));
        // The caller has already truncated the score to an int, so 87 is shown as "87" with no
        // decimals.
        scoreText.setText(String.valueOf(resultScore));
    }
}
