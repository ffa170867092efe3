/*
 * Lays out a question title above a two-column grid of PalmOptionLayout cards. setQuestion
 * replaces the cards with ones inflated from each card's layout resource and then requests layout.
 * onSizeChanged derives the column width from the width left after padding, margins and one gap.
 * onLayout places the title, then fills rows left to right, with every row as tall as the tallest
 * card. The same 16dp gap separates the columns and the rows.
 */
package com.module.horoscope.main.palm;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amazon.utils.ScreenUtils;

import faceapp.aging.ai.face.scanner.R;

import java.util.ArrayList;
import java.util.List;

public class PalmQuestionLayout extends FrameLayout {
    private AppCompatTextView textView;
    private List<PalmOptionLayout> optionViews;
    private List<PalmCard> options;
    /**
     * 0 means the group has no subtitle; onLayout then skips placing the title and keeps this
     * view's own margin for the grid.
     */
    private int questionRes = 0;

    /**
     * Shared height of every row: the tallest measured card, recomputed on each pass.
     */
    private int rowHeight;
    private int spacing;
    /**
     * Width of one column, set in onSizeChanged and 0 until then.
     */
    private int optionWidth;
    private int titleHeight;

    public PalmQuestionLayout(Context context) {
        super(context);
    }

    public PalmQuestionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PalmQuestionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PalmQuestionLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        textView = findViewById(R.id.text);
        optionViews = new ArrayList<>();
        options = new ArrayList<>();
        // The 16dp converted to pixels is both the gap between the two columns and the gap between
        // rows.
        spacing = ScreenUtils.dpToPx(16.0F);
    }

    public void setQuestion(PalmGroup group) {
        this.options = group.cards;
        this.questionRes = group.subtitleRes;

        if (questionRes == 0) {
            textView.setText("");
        } else {
            textView.setText(questionRes);
        }
        // Only cards added by an earlier setQuestion are removed; the title view stays.
        for (PalmOptionLayout optionView : optionViews) {
            removeView(optionView);
        }
        optionViews.clear();
        rowHeight = 0;
        for (int i = 0; i < options.size(); i++) {
            PalmCard palmCard = options.get(i);
            // Inflated with no parent, so the card's root layout params are not applied; the
            // WRAP_CONTENT params given in addView take their place.
            PalmOptionLayout optionLayout = (PalmOptionLayout) inflate(this.getContext(), palmCard.layoutRes, null);
            optionLayout.setPalmOption(palmCard);
            optionViews.add(optionLayout);
            this.addView(optionLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // A freshly inflated card is normally not measured yet, so rowHeight is computed again
            // in onSizeChanged and onLayout.
            rowHeight = Math.max(rowHeight, optionLayout.getMeasuredHeight());
        }

        requestLayout();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        this.rowHeight = 0;
        this.titleHeight = textView.getMeasuredHeight();

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();

        // Two columns share the inner width minus one gap. For example, w 1000, padding 20 and 20,
        // margins 0 and a gap of 48 give (1000-40-48)/2 = 456 per column; integer division drops
        // an odd pixel.
        int itemWidth = (w - getPaddingLeft() - getPaddingRight() - params.leftMargin - params.rightMargin - spacing) / 2;
        this.optionWidth = itemWidth;
        for (PalmOptionLayout optionView : optionViews) {
            rowHeight = Math.max(rowHeight, optionView.getMeasuredHeight());
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Falls back to zero margins when the parent supplies plain layout params.
        ViewGroup.MarginLayoutParams params = getLayoutParams() instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) getLayoutParams() : new ViewGroup.MarginLayoutParams(0, 0);

        int childTop = getPaddingTop() + params.topMargin;

        if (questionRes != 0) {
            FrameLayout.LayoutParams p1 = (FrameLayout.LayoutParams) textView.getLayoutParams();
            textView.layout(getPaddingLeft() + p1.leftMargin, childTop + p1.topMargin, getWidth() - getPaddingRight() - p1.rightMargin, childTop + p1.topMargin + textView.getMeasuredHeight());
            // The grid starts below the title's top margin, its measured height and its bottom
            // margin.
            childTop += (p1.topMargin + p1.bottomMargin) + textView.getMeasuredHeight();
            // the options below take the title's left margin
            params = p1;
        }
        int startX = getPaddingLeft() + params.leftMargin;
        // The right column starts one column width plus the gap after the left column.
        int endX = startX + optionWidth + spacing;
        // Heights are read again here because the cards may have been measured only after
        // onSizeChanged ran.
        for (PalmOptionLayout optionView : optionViews) {
            rowHeight = Math.max(rowHeight, optionView.getMeasuredHeight());
        }
        for (int i = 0; i < optionViews.size(); i++) {
            PalmOptionLayout optionLayout = optionViews.get(i);
            // Even indices go left and odd ones right, and only a right card moves childTop down
            // one row plus the gap. With five cards the fifth sits alone in the left column of the
            // third row.
            if (i % 2 == 0) {
                optionLayout.layout(startX, childTop, startX + optionWidth, childTop + rowHeight);
            } else {
                optionLayout.layout(endX, childTop, endX + optionWidth, childTop + rowHeight);
                childTop += spacing + rowHeight;
            }
        }
    }
}
