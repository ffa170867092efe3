package com.amazon.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Method;

/**
 * Lazily caches display metrics from Resources.getSystem() in static fields.
 */
public final class ScreenUtils {
    private static boolean initialized = false;

    /**
     * initialized is set last, after every cached field has been written.
     */
    private static synchronized void initMetrics() {
        Resources res = Resources.getSystem();

        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        density = metrics.density;
        float scaledDensity = metrics.scaledDensity;
        densityDpi = metrics.densityDpi;


        widthPixels = metrics.widthPixels;

        heightPixels = metrics.heightPixels;

        //Get the real height of the screen
        int navigationId = res.getIdentifier("navigation_bar_height", "dimen", "android");
        //navBarHeight
        if (navigationId > 0) {
            navBarHeight = res.getDimensionPixelSize(navigationId);
        }
        // status bar height
        int statusBarId = res.getIdentifier("status_bar_height", "dimen", "android");
        if (statusBarId > 0) {
            res.getDimensionPixelSize(statusBarId);
        }

        realWidth = widthPixels;
        // realHeight adds the nav bar resource height to the metrics height. realWidth is just the
        // metrics width.
        realHeight = heightPixels + navBarHeight;

        initialized = true;
    }

    private static float density;
    private static int densityDpi;

    private static int widthPixels = -1;
    private static int heightPixels = -1;
    private static int navBarHeight = 0;
    private static int realWidth = -1;
    private static int realHeight = -1;
    private static Point realSize;


    /**
     * Converts dp to px
     *
     * @param dp the dp value to convert
     * @return the result in px
     */
    public static int dpToPx(float dp) {
        // The metrics are loaded on first use by any getter.
        if (!initialized) {
            initMetrics();
        }
        // Adding 0.5 before the int cast rounds to nearest for non-negative dp. For example, 10dp
        // at density 2.625 gives 26.25 + 0.5 = 26.75, which becomes 26.
        return (int) ((dp * density) + 0.5f);
    }

    /**
     * This method returns the width of the available screen in pixels including the navigation bar if present.
     *
     * @return the width of the screen in pixels
     */
    public static int getScreenWidth() {
        if (!initialized) {
            initMetrics();
        }
        // Before KitKat the plain metrics width is returned.
        return DeviceIds.isAtLeastKitKat ? realWidth : widthPixels;
    }

    /**
     * This method returns the height of the available screen in pixels including the navigation bar if present.
     *
     * @return the height of the screen in pixels
     */

    public static int getScreenHeight() {
        if (!initialized) {
            initMetrics();
        }
        return DeviceIds.isAtLeastKitKat ? realHeight : heightPixels;
    }

    /**
     * Returns the real screen resolution, read through Display#getRealSize via reflection.
     * If that fails, the size computed from the system display metrics is used.
     *
     * @param context perhaps base context
     * @return real screen resolution
     */
    public static Point getRealSize(Context context) {
        Point realSizeCopy = new Point();
        // Computed once and then served from the cache. This also overwrites widthPixels and
        // heightPixels with the Display's values.
        if (realSize == null) {
            realSize = new Point();

            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            try {
                Display display = windowManager.getDefaultDisplay();
                widthPixels = display.getWidth();
                heightPixels = display.getHeight();
                Class<?> cls = Class.forName("android.view.Display");
                Method mGetRawH = cls.getMethod("getRealSize", Point.class);
                mGetRawH.invoke(display, realSize);
                realWidth = realSize.x;
                realHeight = realSize.y;

            } catch (Throwable e) {
                e.printStackTrace();

                if (!initialized) {
                    initMetrics();
                }

                // just use the most accurate height and width we can find
                realSize.x = realWidth;
                realSize.y = realHeight;
            }

        }
        // so that we don't return a mutable reference
        realSizeCopy.x = realSize.x;
        realSizeCopy.y = realSize.y;
        return realSizeCopy;

    }

    private static float getRealWidthInches(Context context) {
        Point realSize = getRealSize(context);
        Resources resources = Resources.getSystem();
        // Physical width comes from the cached pixel width divided by the system xdpi.
        return (float) (realSize.x) / resources.getDisplayMetrics().xdpi;

    }

    private static float getRealHeightInches(Context context) {
        Point realSize = getRealSize(context);
        Resources resources = Resources.getSystem();
        return ((float) (realSize.y)) / resources.getDisplayMetrics().ydpi;

    }

    /**
     * Example: 1080x1920 px at 420 dpi gives 2.571 and 4.571 inches. The diagonal is 5.245, times
     * 10 is 52.45, truncated to 52, so the result is 5.2. getRealSize is cached, so the repeated
     * calls reuse the same point.
     */
    public static float getScreenSizeInches(Context context) {
        // diagonal in inches, truncated to one decimal place
        return (float) ((int) (Math.sqrt(
                getRealWidthInches(context) * getRealWidthInches(context) + getRealHeightInches(context)
                        * getRealHeightInches(context)) * 10) / 10.0);
    }

    public static int getHeightPixels() {
        if (!initialized) {
            initMetrics();
        }
        return heightPixels;
    }

    public static int getDensityDpi() {
        if (!initialized) {
            initMetrics();
        }
        return densityDpi;
    }

}
