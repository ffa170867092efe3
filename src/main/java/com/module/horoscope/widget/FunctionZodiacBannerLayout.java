/*
 * Zodiac card banner. Its inner choose banner is sized to the screen width less side margins, at a
 * fixed aspect ratio. Clicks on the banner go to an AbstractStateListener, based on the current
 * mode: onStart when expanded, onStop when collapsed, and nothing for any other mode or when no
 * listener is set. mode starts as STATE_COLLAPSED and nothing in this class assigns it again, so
 * with the shown code a banner click calls onStop. Content text can be set from a String or from a
 * string resource id.
 */
package com.module.horoscope.widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import faceapp.aging.ai.face.scanner.R;

import unnamed.AbstractStateListener;

public class FunctionZodiacBannerLayout extends FrameLayout implements View.OnClickListener {

    private FrameLayout cardLayout;
    private LinearLayoutCompat textLayout;
    private AppCompatTextView titleText;
    private AppCompatTextView titleDateText;
    private AppCompatTextView contentText;
    private LinearLayoutCompat rightLayout;
    private AppCompatImageView zodiacIcon;
    private AppCompatTextView expandText;
    private RelativeLayout expandBusinessLayout;
    private RelativeLayout chooseBanner;
    private AppCompatButton selectButton;

    private AbstractStateListener modeClickListener = null;
    private Activity activity = null;
    private int mode = FunctionMode.STATE_COLLAPSED;

    /**
     * Width-to-height ratio of the choose banner. Dividing the width by it gives the height: a
     * 1000 px width gives (int)(1000 / 1.9571985) = 510 px.
     */
    private float ratio = 1.9571985f;
    private com.amazon.utils.PrefsStore tracker = null;

    public FunctionZodiacBannerLayout(@NonNull Context context) {
        this(context, null);
    }

    public FunctionZodiacBannerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FunctionZodiacBannerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tracker = android.arch.lifecycle.EventAgent.getSystemPrefs(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        cardLayout = findViewById(R.id.function_zodiac_card_layout);
        textLayout = findViewById(R.id.function_zodiac_text_layout);
        titleText = findViewById(R.id.function_zodiac_title_tv);
        titleDateText = findViewById(R.id.function_zodiac_title_date_tv);
        contentText = findViewById(R.id.function_zodiac_content_tv);
        rightLayout = findViewById(R.id.function_zodiac_right_layout);
        zodiacIcon = findViewById(R.id.function_zodiac_iv);
        expandText = findViewById(R.id.function_zodiac_expand_tv);
        expandBusinessLayout = findViewById(R.id.function_zodiac_expand_business_layout);
        chooseBanner = findViewById(R.id.function_zodiac_choose_banner);
        selectButton = findViewById(R.id.function_zodiac_select_btn);

        // Width is the value from ScreenUtils.getScreenWidth() minus 16dp on each side. The height follows
        // from ratio.
        int width = (int) (com.amazon.utils.ScreenUtils.getScreenWidth() - getContext().getResources().getDimension(R.dimen.dp_16) * 2);
        // Example: a 1080 px screen with dp_16 at 48 px gives width 1080 - 96 = 984 and height
        // (int)(984 / 1.9571985) = 502.
        ViewGroup.LayoutParams bannerLp = chooseBanner.getLayoutParams();
        bannerLp.width = width;
        bannerLp.height = (int) (width / ratio);
        chooseBanner.setLayoutParams(bannerLp);

        // The banner and the select button share this listener, and onClick tells them apart by
        // view id.
        setOnClickListener(this);
        selectButton.setOnClickListener(this);
    }

    public void setContentText(String text) {
        contentText.setText(text);
    }

    /**
     * This overload takes a string resource id, not a number to display.
     */
    public void setContentText(int text) {
        contentText.setText(text);
    }

    @Override
    public void onClick(View v) {
        // A click on the select button stops here, whether or not a listener is set.
        if (v.getId() == R.id.function_zodiac_select_btn) {
            if (modeClickListener == null) return;
        } else {
            // Only the expanded and collapsed modes reach the listener. Loading and hidden clicks
            // are dropped.
            switch (mode) {
                case FunctionMode.STATE_EXPANDED:
                    if (modeClickListener != null) {
                        modeClickListener.onStart();
                    }
                    break;
                case FunctionMode.STATE_COLLAPSED:
                    if (modeClickListener != null) {
                        modeClickListener.onStop();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Passing null detaches the listener, after which every click does nothing.
     */
    public void setOnModeClickListener(AbstractStateListener l) {
        modeClickListener = l;
    }

}
