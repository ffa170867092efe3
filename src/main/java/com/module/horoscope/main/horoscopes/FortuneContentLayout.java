/*
 * Card layout for one fortune entry. After inflation it finds its title, date, content,
 * best-fortune and dash-line children, then sizes the title and content from the stored global
 * text size; the setters fill and colour them afterwards.
 */
package com.module.horoscope.main.horoscopes;

import android.arch.lifecycle.EventAgent;
import android.content.Context;
import android.support.annotation.StringRes;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.amazon.utils.PrefsStore;
import com.module.horoscope.app.MainApp;

import faceapp.aging.ai.face.scanner.R;

public class FortuneContentLayout extends ConstraintLayout {


    /**
     * Holds the global_text_size setting that applyTextSize reads.
     */
    private final PrefsStore textSizeSettings = EventAgent.getSystemPrefs(MainApp.getAppContext());

    private AppCompatTextView titleView;
    private AppCompatTextView contentView;
    private AppCompatTextView dateView;
    private AppCompatTextView bestFortuneView;
    private View dashLine;

    public FortuneContentLayout(Context context) {
        super(context);
    }

    public FortuneContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FortuneContentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The children exist only once inflation has finished, so the lookups and the first sizing
        // happen here; the setters depend on these fields being set.
        titleView = this.findViewById(R.id.fortune_title);
        dateView = this.findViewById(R.id.fortune_date);
        contentView = this.findViewById(R.id.fortune_content);
        dashLine = this.findViewById(R.id.fortune_dash_line);
        bestFortuneView = this.findViewById(R.id.best_fortune);

        applyTextSize();
    }

    /**
     * Only the title takes the colour; the content keeps its own.
     */
    public final void setFortuneText(String local, String English, int color) {
        titleView.setText(local);
        contentView.setText(English);
        titleView.setTextColor(color);
    }

    public final void setFortuneTextRes(@StringRes int title, String content, int color) {
        titleView.setText(title);
        contentView.setText(content);
        titleView.setTextColor(color);
    }


    /**
     * Makes the best-fortune view visible; nothing in this class hides it again.
     */
    public void setBestFortuneResult(String result) {
        bestFortuneView.setVisibility(VISIBLE);
        bestFortuneView.setText(result);
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE.
     */
    public void setDashLineVisibility(int isVisible) {
        dashLine.setVisibility(isVisible);
    }

    /**
     * Here the colour goes to the date text and not to the title.
     */
    public final void setDateText(int color, String formatDate) {
        dateView.setText(formatDate);
        dateView.setTextColor(color);
    }

    public final void applyTextSize() {
        // The sizes for title and content are 16/14sp at level 1 (the default), 18/16sp at level 2
        // and 15/13sp at level 3. Any other value keeps the current sizes. The date and
        // best-fortune text are not resized.
        switch (textSizeSettings.getInt("global_text_size", 1)) {
            case 1:
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                break;

            case 2:
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
                contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                break;

            case 3:
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
                contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
                break;
            default:
                break;


        }
    }

}
