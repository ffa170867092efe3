/*
 * Panel whose visibility follows the subscription state: refreshVisibility hides the whole panel
 * for subscribers and otherwise shows it with the video section hidden and the sbu section
 * visible. The two getters report the current visibility of those sections. Child views are bound
 * in onFinishInflate, so the other methods need inflation to have finished.
 */
package com.module.horoscope.main.palmscan.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;

import com.module.horoscope.subscription.SbuClickPrefs;

import faceapp.aging.ai.face.scanner.R;

import unnamed.SubscriptionManager;

public class PalmSbuVideoLayout extends LinearLayoutCompat {

    private LinearLayoutCompat videoLayout;
    private AppCompatTextView videoText;
    private LinearLayoutCompat sbuLayout;
    private AppCompatTextView payDetailText;

    public PalmSbuVideoLayout(Context context) {
        super(context);
    }

    public PalmSbuVideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PalmSbuVideoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        videoLayout = findViewById(R.id.video_layout);
        videoText = findViewById(R.id.video_tv);
        sbuLayout = findViewById(R.id.sbu_layout);
        payDetailText = findViewById(R.id.pay_detail_tv);
    }

    /**
     * Nothing here watches the subscription state, so callers must run this again whenever it may
     * have changed.
     */
    public final void refreshVisibility() {
        if (SubscriptionManager.getInstance().isSubscribed()) {
            // For subscribers the sections keep whatever visibility they last had.
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            SbuClickPrefs.getInstance();
            videoLayout.setVisibility(GONE);
            sbuLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * Returns a View visibility constant such as VISIBLE or GONE.
     */
    public int getVideoLayoutVisibility() {
        return videoLayout.getVisibility();
    }

    public int getSbuLayoutVisibility() {
        return sbuLayout.getVisibility();
    }

}
