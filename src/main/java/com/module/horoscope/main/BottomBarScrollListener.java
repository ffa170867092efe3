/*
 * Hides the main screen's bottom bar when the content scrolls down and shows it when it scrolls
 * up, but only while the top fragment is a MainDelegate. Each scroll event first reports the tag's
 * first scroll through MainNestScrollView, then compares the new and old vertical offsets. The
 * delegate's visible flag gates both branches, so an animation starts once per change of
 * direction, not on every event.
 */
package com.module.horoscope.main;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;

import com.ui.core.delegate.CoreDelegate;

final class BottomBarScrollListener implements NestedScrollView.OnScrollChangeListener {

    private MainNestScrollView scrollView;
    private AppCompatActivity activity;
    private String tag;

    BottomBarScrollListener(MainNestScrollView scrollView, AppCompatActivity supportActivity, String tag) {
        this.scrollView = scrollView;
        this.activity = supportActivity;
        this.tag = tag;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // A null top fragment passes the cast and fails the instanceof check, so nothing changes.
        CoreDelegate main = (CoreDelegate) me.yokeyword.fragmentation.SupportHelper.getTopFragment(activity.getSupportFragmentManager());
        MainNestScrollView.trackFirstScroll(scrollView, this.tag);
        if (main instanceof MainDelegate) {
            MainDelegate mainDelegate = (MainDelegate) main;
            // Example: scrollY 120 with oldScrollY 100 gives 20, which hides a visible bar. A
            // delta of 0 from a horizontal-only scroll changes nothing.
            int deltaY = scrollY - oldScrollY;
            if (deltaY > 0 && mainDelegate.isTabBarVisible()) {
                //hide
                mainDelegate.setTabBarVisible(false);
                mainDelegate.hideBottomBar();
            } else if (deltaY < 0 && !mainDelegate.isTabBarVisible()) {
                // show
                mainDelegate.setTabBarVisible(true);
                mainDelegate.showBottomBar();
            }
        }
    }
}
