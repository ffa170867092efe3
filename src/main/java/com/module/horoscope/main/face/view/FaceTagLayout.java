/*
 * Lays out a face tag made of a text label, a connector line and a filled parallelogram
 * background, and plays their entrance in sequence. setup sizes the line and places the text for a
 * FaceForm. playAnimation then draws the line and animates the parallelogram; when both end,
 * FaceTagAnimatorListener types the label, and its type listener forwards to the
 * AnimationEndCallback. The child views are found by id in onFinishInflate, so the layout must be
 * inflated from XML with those ids before any other method is called.
 */
package com.module.horoscope.main.face.view;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.StringRes;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.util.AttributeSet;

import com.module.horoscope.app.MainApp;
import com.module.horoscope.widget.GsonResponseHandler;
import com.module.horoscope.widget.TypeTextView;

import faceapp.aging.ai.face.scanner.R;

/**
 * 表情标签ViewGroup，包含标签文字、标签转线段View和标签背景View
 */

public class FaceTagLayout extends ConstraintLayout {
    /**
     * Read once when the class loads, from the application context, so MainApp's context must be
     * available before this class is first used.
     */
    public static final int tagTopMargin = (int) MainApp.getAppContext().getResources().getDimension(R.dimen.dp_5);


    /**
     * Package-visible so the animation and type listeners can reach it directly.
     */
    TypeTextView tagText;
    private FaceTagLineView lineView;
    private ParallelogramView parallelogramView;

    /**
     * Set on detach and never cleared in this class, so once detached the layout starts no further
     * animations.
     */
    private boolean isDetached = false;

    public FaceTagLayout(Context context) {
        super(context);
    }

    public FaceTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FaceTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Skipped in the layout editor; the child fields then stay null.
        if (isInEditMode()) {
            return;
        }

        tagText = findViewById(R.id.face_tag_tv);
        lineView = findViewById(R.id.face_tag_line_view);
        parallelogramView = findViewById(R.id.face_tag_par_view);
    }

    public void setFaceTagContent(String text) {
        tagText.setText(text);
    }

    public void setFaceTagContent(@StringRes int strRes) {
        tagText.setText(strRes);
    }

    /**
     * Must run before the line view's first layout, because FaceTagLineView builds its path from
     * the form in onSizeChanged; the sizes set here take effect at the next layout pass.
     */
    public void setup(FaceForm faceForm) {
        lineView.setFaceForm(faceForm);

        Paint textPaint = tagText.getPaint();
        // Text width is the measured string plus horizontal padding; height is the line height
        // from GsonResponseHandler plus vertical padding.
        int textWidth = (int) (textPaint.measureText(tagText.getText().toString()) + tagText.getPaddingLeft() + tagText.getPaddingRight());
        int textHeight = GsonResponseHandler.getTextLineHeight(textPaint) + tagText.getPaddingTop() + tagText.getPaddingBottom();


        ConstraintLayout.LayoutParams textParams = (LayoutParams) tagText.getLayoutParams();

        ConstraintLayout.LayoutParams lineParams = (LayoutParams) lineView.getLayoutParams();

        parallelogramView.getLayoutParams();

        // The line box is a multiple of the text size, and the text is pinned to the side where
        // the line's path ends. Example with a 100x30 text box: NOSE gives a 200x90 line, MOUTH
        // 200x60, RIGHT_EYE 150x108 and LEFT_EYE 150x150.
        switch (faceForm) {
            case NOSE:
                lineParams.width = textWidth * 2;
                lineParams.height = textHeight * 3;

                textParams.width = textWidth;
                textParams.topToBottom = lineView.getId();
                textParams.rightToRight = ConstraintSet.PARENT_ID;
                textParams.topMargin = tagTopMargin;

                break;

            case MOUTH:
                lineParams.width = textWidth * 2;
                lineParams.height = textHeight * 2;

                textParams.width = textWidth;
                textParams.topToBottom = lineView.getId();
                textParams.leftToLeft = ConstraintSet.PARENT_ID;
                textParams.topMargin = tagTopMargin;

                break;

            case RIGHT_EYE:
                lineParams.width = (int) (textWidth * 1.5f);
                lineParams.height = (int) (textHeight * 3.6f);


                textParams.width = textWidth;
                textParams.topToTop = ConstraintSet.PARENT_ID;
                textParams.rightToRight = ConstraintSet.PARENT_ID;
                textParams.topMargin = tagTopMargin;

                break;

            case LEFT_EYE:
                lineParams.width = (int) (textWidth * 1.5f);
                lineParams.height = textHeight * 5;


                textParams.width = textWidth;
                textParams.topToTop = ConstraintSet.PARENT_ID;
                textParams.leftToLeft = ConstraintSet.PARENT_ID;
                textParams.topMargin = tagTopMargin;

                break;
        }
    }


    /**
     * 做入场动画，动画之前需要setup过
     */
    public final void playAnimation(final AnimationEndCallback callback) {
        // Returns without invoking the callback when detached, or while either animator is null,
        // which is the case until both child views have been sized.
        if (isDetached) {
            return;
        }

        ValueAnimator lineAnim = lineView.getDrawAnimator();
        AnimatorSet parAnim = parallelogramView.getAnimatorSet();
        if (null == lineAnim || null == parAnim) {
            return;
        }

        AnimatorSet animatorSet = new AnimatorSet();
        // The set's duration overrides the children's own, so the line and each parallelogram step
        // run for 500 ms.
        animatorSet.setDuration(500);
        // Line first, then parallelogram; the listener starts typing only after both have ended.
        animatorSet.playSequentially(lineAnim, parAnim);
        animatorSet.addListener(new FaceTagAnimatorListener(this, callback));
        animatorSet.start();
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.isDetached = true;
    }

}
