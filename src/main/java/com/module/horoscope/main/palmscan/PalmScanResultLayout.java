/*
 * Stacks four result rows and a button. onFinishInflate binds them and gives all four rows one
 * shared PalmResultLayoutListener. setPalmScanBean fills the rows in a fixed order (life, head,
 * heart, fate) from resource ids held by the generator. reset hides the button, turns off blur on
 * each row, and shows the divider on every row except the last. PalmScanResultDelegate calls
 * setPalmScanBean and then reset in onViewCreated, and calls reset again on a matching fragment
 * result.
 */
package com.module.horoscope.main.palmscan;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import faceapp.aging.ai.face.scanner.R;

public class PalmScanResultLayout extends FrameLayout {
    AppCompatTextView buttonText;
    private PalmScanResultItemLayout item1;
    private PalmScanResultItemLayout item2;
    private PalmScanResultItemLayout item3;
    private PalmScanResultItemLayout item4;

    public PalmScanResultLayout(@NonNull Context context) {
        this(context, null);
    }

    public PalmScanResultLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PalmScanResultLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PalmScanResultLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public final void reset() {
        // GONE also frees the button's space in the layout.
        buttonText.setVisibility(GONE);
        item1.disableBlur();
        item2.disableBlur();
        item3.disableBlur();
        item4.disableBlur();
        item1.setLineVisibility(VISIBLE);
        item2.setLineVisibility(VISIBLE);
        item3.setLineVisibility(VISIBLE);
        // The last row has no row below it, so its divider is hidden. INVISIBLE keeps the row's
        // height the same as the others, unlike GONE.
        item4.setLineVisibility(INVISIBLE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        buttonText = findViewById(R.id.button);

        item1 = findViewById(R.id.item_1);
        item2 = findViewById(R.id.item_2);
        item3 = findViewById(R.id.item_3);
        item4 = findViewById(R.id.item_4);

        // A single listener instance is shared by all four rows.
        PalmResultLayoutListener listener = new PalmResultLayoutListener(this);

        item1.setListener(listener);
        item2.setListener(listener);
        item3.setListener(listener);
        item4.setListener(listener);
    }


    public void setPalmScanBean(PalmScoreGenerator scanBean) {
        // All four rows are made visible before they are filled, so a row hidden earlier comes
        // back.
        item1.setVisibility(VISIBLE);
        item2.setVisibility(VISIBLE);
        item3.setVisibility(VISIBLE);
        item4.setVisibility(VISIBLE);
        item1.setIconResource(scanBean.lifeImageRes);
        item2.setIconResource(scanBean.headImageRes);
        item3.setIconResource(scanBean.heartImageRes);
        item4.setIconResource(scanBean.fateImageRes);

        item1.setTitle(scanBean.lifeTitleRes);
        item2.setTitle(scanBean.headTitleRes);
        item3.setTitle(scanBean.heartTitleRes);
        item4.setTitle(scanBean.fateTitleRes);

        Resources res = getResources();

        // Scores are read as integer resources, so each value comes from resource files and is not
        // computed here.
        item1.setScore(res.getInteger(scanBean.lifeScoreRes));
        item2.setScore(res.getInteger(scanBean.headScoreRes));
        item3.setScore(res.getInteger(scanBean.heartScoreRes));
        item4.setScore(res.getInteger(scanBean.fateScoreRes));

        item1.progressBar.setProgressDrawable(res.getDrawable(scanBean.lifeIconRes));
        item2.progressBar.setProgressDrawable(res.getDrawable(scanBean.headIconRes));
        item3.progressBar.setProgressDrawable(res.getDrawable(scanBean.heartIconRes));
        item4.progressBar.setProgressDrawable(res.getDrawable(scanBean.fateIconRes));

        StringBuilder stringBuilder;

        // Each row's text is the description, a blank line, and then the detailed text.
        stringBuilder = new StringBuilder(res.getString(scanBean.lifeDescRes)).append("\n\n").append(res.getString(scanBean.lifeTextRes));
        item1.resultText.setText(stringBuilder);

        stringBuilder = new StringBuilder(res.getString(scanBean.headDescRes)).append("\n\n").append(res.getString(scanBean.headTextRes));
        item2.resultText.setText(stringBuilder);

        stringBuilder = new StringBuilder(res.getString(scanBean.heartDescRes)).append("\n\n").append(res.getString(scanBean.heartTextRes));
        item3.resultText.setText(stringBuilder);

        stringBuilder = new StringBuilder(res.getString(scanBean.fateDescRes)).append("\n\n").append(res.getString(scanBean.fateTextRes));

        item4.resultText.setText(stringBuilder);
    }
}
