/*
 * Shows the palm-scan result page. onCreate builds the score data, initViews binds the toolbar,
 * banner, result layout and scroll view, and onViewCreated passes the data to the result layout
 * and resets it. Scrolling fades the toolbar from transparent to the accent colour. The toolbar
 * icon, the toolbar text and back all go to navigateToMain, which asks for a rating, tracks the
 * click and starts the main delegate. A lazily created page timer pauses and resumes with
 * visibility and ends on destroy.
 */
package com.module.horoscope.main.palmscan;

import android.animation.ArgbEvaluator;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;

import android.arch.lifecycle.EventAgent;
import com.module.horoscope.main.MainDelegate;
import com.module.rate.RateHelper;
import com.ui.core.delegate.CoreDelegate;

import faceapp.aging.ai.face.scanner.R;

import unnamed.SessionEvent;

public class PalmScanResultDelegate extends CoreDelegate implements NestedScrollView.OnScrollChangeListener, View.OnClickListener, Runnable {

    private ViewGroup toolbar;
    private AppCompatTextView toolbarText;
    private AppCompatImageView toolbarIcon;
    private NestedScrollView scrollView;
    private ArgbEvaluator colorEvaluator = new ArgbEvaluator();
    /**
     * Used only to remove this Runnable's pending callbacks when the result button is clicked.
     */
    private Handler handler = new Handler();
    private AppCompatImageView banner;
    private int accentColor;
    private PalmScoreGenerator scanBean;
    private PalmScanResultLayout resultLayout;
    /**
     * Set on the first scroll change and never reset in this class.
     */
    private boolean scrolled;
    private SessionEvent tracker;


    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scanBean = PalmScoreGenerator.create();
    }

    @Override
    public final Object getLayoutId() {
        return R.layout.br;
    }

    @Override
    public final void initViews(View view) {
        toolbar = (ViewGroup) view.findViewById(R.id.toolbar);
        toolbarIcon = (AppCompatImageView) toolbar.findViewById(R.id.toolbar_icon);
        toolbarText = (AppCompatTextView) toolbar.findViewById(R.id.toolbar_text);
        banner = (AppCompatImageView) view.findViewById(R.id.banner);
        resultLayout = (PalmScanResultLayout) view.findViewById(R.id.result_ly);

        toolbarIcon.setOnClickListener(this);
        toolbarText.setOnClickListener(this);
        accentColor = getResources().getColor(R.color.dz);
        scrollView = (NestedScrollView) view.findViewById(R.id.scroll_view);
    }

    @Override
    public final void onViewCreated(@Nullable Bundle savedInstanceState, View view) {
        toolbarIcon.setOnClickListener(this);

        resultLayout.setPalmScanBean(scanBean);

        banner.setImageResource(R.mipmap.fp);

        // The layout may lack a scroll view, so the scroll listener is attached only if one was
        // found.
        if (scrollView != null)
            scrollView.setOnScrollChangeListener(this);

        resultLayout.buttonText.setOnClickListener(this);

        resultLayout.reset();
    }

    @Override
    public final void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only request code 1203 with RESULT_OK resets the result layout. Any other result leaves
        // it unchanged.
        if (requestCode == 1203 && resultCode == Activity.RESULT_OK) {
            resultLayout.reset();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == toolbarIcon || v == toolbarText) {
            // Both toolbar views lead to the same exit, as the back press does.
            navigateToMain();
        } else if (v == resultLayout.buttonText) {
            handler.removeCallbacks(this);
        }
    }

    @Override
    public final boolean onBackPressed() {
        navigateToMain();
        return true;
    }

    private void navigateToMain() {
        RateHelper.requestRate(getHostActivity(), "planscan");
        EventAgent.trackBackClick("palm scan result");
        start(MainDelegate.class);
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The fade runs over twice the toolbar height. For example, with a height of 56 px the
        // limit is 112. A scrollY of 56 gives fraction 0.5, a half blend; exactly 112 falls
        // through to the blend with fraction 1.0; anything above 112 is solid accent. With a
        // height of 0, any positive scrollY takes this branch, so the division below never sees
        // zero.
        if (scrollY > toolbar.getHeight() * 2) {
            toolbar.setBackgroundColor(accentColor);
        } else if (scrollY == 0) {
            toolbar.setBackgroundColor(Color.TRANSPARENT);
        } else {
            float fraction = (float) scrollY / (toolbar.getHeight() * 2);
            Integer color = (Integer) colorEvaluator.evaluate(fraction, Color.TRANSPARENT, accentColor);
            toolbar.setBackgroundColor(color);
        }

        if (!scrolled) {
            scrolled = true;
        }
    }

    @Override
    public final void onInvisible() {
        super.onInvisible();
        // May create the timer here if this is the first access. Page-show tracking fires when the
        // page becomes invisible.
        getTracker().pause();
        EventAgent.trackPageShow("palm scan result");
    }

    @Override
    public final void onVisible() {
        super.onVisible();
        getTracker().resume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getTracker().end();
    }

    /**
     * Lazily created, so whichever of onInvisible, onVisible or onDestroy runs first starts the
     * timer, and later calls reuse it. A destroy with no earlier access starts a timer and ends it
     * at once.
     */
    private SessionEvent getTracker() {
        if (tracker != null) {
            return tracker;
        }

        tracker = EventAgent.startPageTimer("palm scan result");
        return tracker;
    }

    @Override
    public void run() {

    }
}
