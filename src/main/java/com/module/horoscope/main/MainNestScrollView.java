/*
 * NestedScrollView that, once bound to an activity and a tag, sends its scroll changes to
 * BottomBarScrollListener, which hides or shows the bottom bar. hasTracked records for each view
 * whether the slide event has been sent. It is package-visible so the static helper can set it,
 * and nothing here resets it.
 */
package com.module.horoscope.main;

import android.arch.lifecycle.EventAgent;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.AttributeSet;

public class MainNestScrollView extends NestedScrollView {
    boolean hasTracked = false;

    public MainNestScrollView(@NonNull Context context) {
        super(context);
    }

    public MainNestScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MainNestScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void bindScrollTracking(AppCompatActivity activity, String tag) {
        // Replaces any earlier scroll listener. Binding again with another tag keeps hasTracked,
        // so the new tag goes unreported once the first tag has been sent.
        setOnScrollChangeListener(new BottomBarScrollListener(this, activity, tag));
    }

    // Reports the scroll for a non-empty tag only once per view.
    static void trackFirstScroll(MainNestScrollView view, String tag) {
        // An empty or null tag leaves hasTracked false, so a later binding with a real tag can
        // still report.
        if (!TextUtils.isEmpty(tag) && !view.hasTracked) {
            EventAgent.trackSlideShow(tag);
            view.hasTracked = true;
        }
    }
}
