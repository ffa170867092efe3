package com.module.horoscope.util;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.TypedValue;

/**
 * Common look of the pull-to-refresh lists.
 */
public final class RefreshLayoutUtils {

    private RefreshLayoutUtils() {
    }

    /**
     * Colours the spinner with the theme's accent colour.
     */
    public static void setupSwipeRefresh(Context context, SwipeRefreshLayout refreshLayout) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.support.v7.appcompat.R.attr.colorAccent, value, true)) {
            refreshLayout.setColorSchemeColors(value.data);
        }
    }
}
