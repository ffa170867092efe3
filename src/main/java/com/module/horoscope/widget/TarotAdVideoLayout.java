/*
 * Clickable panel offering the tarot meaning, hidden at construction and revealed by slideIn.
 * updateMode, which needs setActivity first, picks a modeType from the user's VIP status and
 * resets the texts. onClick logs a click event and uses that modeType to choose whether the
 * listener gets onStart, onStop or nothing.
 */
package com.module.horoscope.widget;

import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.arch.lifecycle.EventAgent;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import faceapp.aging.ai.face.scanner.R;

import unnamed.AbstractStateListener;
import unnamed.UserSettings;

public class TarotAdVideoLayout extends RelativeLayout implements View.OnClickListener {

    private AppCompatTextView meaningTextView;
    private AppCompatTextView adTextView;
    /**
     * Display modes for setMode; both branches there set the same view state.
     */
    private static int modeOne = 1;
    private static int modeTwo = 2;
    private int currentMode = modeOne;
    private AbstractStateListener modeClickListener = null;
    private Activity activity;
    /**
     * Stays 0 until updateMode runs. onClick indexes the ordinal table with modeType - 1, so a
     * click before that, with a listener set, uses index -1 and throws.
     */
    private int modeType;

    public TarotAdVideoLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        hideInitially();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP) public TarotAdVideoLayout(@NonNull Context context,
            @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        hideInitially();
    }

    public TarotAdVideoLayout(@NonNull Context context) {
        this(context, null);
    }

    public TarotAdVideoLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor reaches this, directly or through this(...), so the panel always starts
     * transparent and gone.
     */
    private void hideInitially() {
        setAlpha(0);
        setVisibility(GONE);
    }

    public void setOnModeClickListener(AbstractStateListener modeClickListener) {
        this.modeClickListener = modeClickListener;
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        meaningTextView = (AppCompatTextView) findViewById(R.id.tarot_selection_get_meaning_tv);
        adTextView = (AppCompatTextView) findViewById(R.id.ad_label_tv);
        setOnClickListener(this);
    }

    public final void setActivity(Activity activity) {
        this.activity = activity;
    }

    private void setMode(int mode) {
        currentMode = mode;

        if (currentMode == modeOne) {
            meaningTextView.setCompoundDrawables(null, null, null, null);
            adTextView.setVisibility(GONE);
        } else if (currentMode == modeTwo) {
            meaningTextView.setCompoundDrawables(null, null, null, null);
            adTextView.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View view) {
        EventAgent.trackTarotGetClick();
        if (modeClickListener == null)
            return;

        // the display mode is looked up in its switch table to pick the action
        switch (EnumOrdinalMap.ordinalMap[modeType - 1]) {
            // Actions are chosen by the mapped value, not by modeType itself.
            case 1:
                modeClickListener.onStart();
                break;

            case 2:
                break;
            case 3:
                modeClickListener.onStop();
                break;

            default:
                break;
        }
    }

    public final void slideIn(AnimatorListenerAdapter listener) {
        // Starts 500 px below its resting place, then fades in while sliding up over one second.
        // Visibility is not changed here, so a GONE panel stays gone unless something else shows
        // it.
        setTranslationY(500);
        animate().alpha(1f).translationY(0).setDuration(1000).setListener(new LayoutShowAnimatorListener(this, listener)).start();
    }

    public final void updateMode() {
        if (activity != null) {

            // VIP and non-VIP users get different modeType values but the same text mode.
            if (UserSettings.getInstance().isVip()) {
                modeType = ScanMode.MODE_THREE;
                setMode(modeOne);
            } else {
                modeType = ScanMode.MODE_ONE;
                setMode(modeOne);
            }
        }
    }
}
