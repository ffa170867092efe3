/*
 * Lays out a text tag with a HandLineView connector beside it for one palm part. The tag text is
 * set first, through setTagContent or setTagStyle. setupLineView then measures that text, passes
 * the part type to the line view, and sizes and constrains both children with a layout helper
 * chosen by type. setupLineListener finally starts the line view's animation with a listener that
 * fades the tag in.
 */
package com.module.horoscope.main.palmscan.view;

import android.content.Context;
import android.graphics.Paint;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.module.horoscope.main.palmscan.PalmPartType;
import com.module.horoscope.widget.GsonResponseHandler;

import faceapp.aging.ai.face.scanner.R;

public class HandTagLayout extends ConstraintLayout {

    /**
     * Package-visible so TagFadeInListener can animate its alpha.
     */
    AppCompatTextView tagText;
    private HandLineView lineView;

    public HandTagLayout(Context context) {
        super(context);
    }

    public HandTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HandTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Both children are found only here after inflation; every other method depends on these
        // lookups, which return null if the inflated layout lacks the ids.
        tagText = findViewById(R.id.tag_tv);
        lineView = findViewById(R.id.tag_line_view);
    }

    public void setTagContent(int resId) {
        // The line always gets the bx color resource here, whereas setTagStyle takes the line
        // color from its caller.
        tagText.setText(resId);
        lineView.setLineColor(R.color.bx);
    }

    public final void setTagStyle(int bgResId, int text, int color) {
        tagText.setBackgroundResource(bgResId);
        tagText.setText(text);
        // Fixes the text at 16 sp, which the measurement in setupLineView then reflects.
        tagText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        lineView.setLineColor(color);
    }

    public void setupLineView(PalmPartType type) {
        lineView.setPalmForm(type);
        Paint tagPaint = tagText.getPaint();
        // Size comes from the paint and padding, not from getWidth or getHeight, so it is known
        // before the text view is laid out: text 80 px wide plus 10 px padding on each side gives
        // 100.
        int tagWidth = (int) (tagPaint.measureText(tagText.getText().toString())
                + tagText.getPaddingLeft() + tagText.getPaddingRight());
        int tagHeight = GsonResponseHandler.getTextLineHeight(tagPaint)
                + tagText.getPaddingTop() + tagText.getPaddingBottom();

        ConstraintLayout.LayoutParams lineLp = (LayoutParams) lineView.getLayoutParams();
        ConstraintLayout.LayoutParams textLp = (LayoutParams) tagText.getLayoutParams();
        // Each type of one hand shares its helper and factors with exactly one type of the other
        // hand, e.g. LEFT_INDEX and RIGHT_LITTLE both use 0.3 and 2; types without a case keep
        // their current layout params.
        switch (type) {
            case LEFT_INDEX:
                layoutScaledLine(tagWidth, tagHeight, lineLp, textLp, 0.3f, 2);
                break;
            case LEFT_MIDDLE:
                layoutScaledLine(tagWidth, tagHeight, lineLp, textLp, 0.14f, 4);
                break;
            case LEFT_RING:
                // Division binds tighter than the shift, so this is (tagHeight / 2) * 4: a 31 px
                // tag gives 15 * 4 = 60, dropping the odd pixel.
                layoutVerticalLine(tagWidth, lineLp, textLp, tagHeight / 2 << 2);
                break;
            case LEFT_LITTLE:
                layoutVerticalLine(tagWidth, lineLp, textLp, tagHeight);
                break;
            case RIGHT_RING:
                layoutScaledLine(tagWidth, tagHeight, lineLp, textLp, 0.14f, 4);
                break;
            case RIGHT_MIDDLE:
                layoutVerticalLine(tagWidth, lineLp, textLp, tagHeight / 2 << 2);
                break;
            case RIGHT_LITTLE:
                layoutScaledLine(tagWidth, tagHeight, lineLp, textLp, 0.3f, 2);
                break;
            case RIGHT_INDEX:
                layoutVerticalLine(tagWidth, lineLp, textLp, tagHeight);
                break;
            case LEFT_LL:
                layoutScaledLine(tagWidth, tagHeight, lineLp, textLp, 1.2f, 4);
                break;
            case LEFT_WL:
                layoutBottomLine(tagWidth, tagHeight, lineLp, textLp);
                break;
            case LEFT_AL:
                layoutSideLine(tagWidth, tagHeight, lineLp, textLp);
                break;
            case LEFT_BL:
                layoutRightTag(tagWidth, tagHeight, lineLp, textLp);
                break;
            case RIGHT_LL:
                layoutSideLine(tagWidth, tagHeight, lineLp, textLp);
                break;
            case RIGHT_WL:
                layoutRightTag(tagWidth, tagHeight, lineLp, textLp);
                break;
            case RIGHT_AL:
                layoutScaledLine(tagWidth, tagHeight, lineLp, textLp, 1.2f, 4);
                break;
            case RIGHT_BL:
                layoutBottomLine(tagWidth, tagHeight, lineLp, textLp);
                break;
            default:
                break;
        }
    }

    /**
     * Pins the line to the parent's top-left, 18% of the tag width and i pixels tall, with the
     * text to its right along the top; a 100 px tag gives an 18 px wide line.
     */
    private void layoutVerticalLine(int tagWidth, LayoutParams lineLp, LayoutParams textLp, int i) {
        lineLp.width = (int) (tagWidth * 0.18f);
        lineLp.height = i;
        lineLp.leftToLeft = ConstraintSet.PARENT_ID;
        lineLp.topToTop = ConstraintSet.PARENT_ID;
        lineView.setLayoutParams(lineLp);

        textLp.topToTop = ConstraintSet.PARENT_ID;
        textLp.leftToRight = lineView.getId();
        tagText.setLayoutParams(textLp);
    }

    /**
     * The line is 1.4 tag widths wide and (tagHeight / 2) * 4 tall, constrained to the top only,
     * with the text to its right at the top: a 100 x 30 tag gives a 140 x 60 line.
     */
    private void layoutSideLine(int tagWidth, int tagHeight, LayoutParams lineLp, LayoutParams textLp) {
        lineLp.width = (int) (tagWidth * 1.4f);
        lineLp.height = (tagHeight / 2) << 2;
        lineLp.topToTop = ConstraintSet.PARENT_ID;
        lineView.setLayoutParams(lineLp);

        textLp.leftToRight = lineView.getId();
        textLp.topToTop = ConstraintSet.PARENT_ID;
        tagText.setLayoutParams(textLp);
    }

    /**
     * Same line size as layoutSideLine, but the text aligns to the parent's bottom instead of its
     * top.
     */
    private void layoutBottomLine(int tagWidth, int tagHeight, LayoutParams lineLp, LayoutParams textLp) {
        lineLp.width = (int) (tagWidth * 1.4f);
        lineLp.height = (tagHeight / 2) << 2;
        lineLp.topToTop = ConstraintSet.PARENT_ID;
        lineView.setLayoutParams(lineLp);

        textLp.leftToRight = lineView.getId();
        textLp.bottomToBottom = ConstraintSet.PARENT_ID;
        tagText.setLayoutParams(textLp);
    }

    /**
     * Vertical bias 1 between the parent's top and bottom pushes the text to the bottom edge. The
     * text params are applied first, and the line, 1.4 tag widths by (tagHeight / 2) * 4, starts
     * at the text's right edge.
     */
    private void layoutRightTag(int tagWidth, int tagHeight, LayoutParams lineLp, LayoutParams textLp) {
        textLp.leftToLeft = ConstraintSet.PARENT_ID;
        textLp.topToTop = ConstraintSet.PARENT_ID;
        textLp.bottomToBottom = ConstraintSet.PARENT_ID;
        textLp.verticalBias = 1;
        tagText.setLayoutParams(textLp);

        lineLp.width = (int) (tagWidth * 1.4f);
        lineLp.height = (tagHeight / 2) << 2;
        lineLp.leftToRight = tagText.getId();
        lineView.setLayoutParams(lineLp);
    }

    /**
     * A horizontal bias of zero between both parent sides keeps the text at the left edge; the
     * line is v tag widths by (tagHeight / 2) * i, so 100 x 30 with 0.3 and 2 gives 30 x 30.
     */
    private void layoutScaledLine(int tagWidth, int tagHeight, LayoutParams lineLp, LayoutParams textLp, float v, int i) {
        textLp.leftToLeft = ConstraintSet.PARENT_ID;
        textLp.rightToRight = ConstraintSet.PARENT_ID;
        textLp.horizontalBias = 0.0f;
        tagText.setLayoutParams(textLp);

        lineLp.width = (int) (tagWidth * v);
        lineLp.height = (tagHeight / 2) * i;
        lineLp.leftToRight = tagText.getId();
        lineView.setLayoutParams(lineLp);
    }

    /**
     * Its onAnimationEnd fades tagText in, so the tag appears when the line view's animation ends.
     */
    public final void setupLineListener() {
        lineView.startAnimation(new TagFadeInListener(this));
    }
}
