// Stand-in for ImmersionBar 2.x (com.gyf.barlibrary, not served): status bar set-up of an activity
// or dialog window (colour, fit system windows, hidden), applied by init(); notch detection from the
// display cutout.
package com.gyf.barlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

public final class ImmersionBar {

    private final Activity activity;
    private final Window window;
    private boolean fitsSystemWindows;
    private int statusBarColorRes;
    private BarHide barHide;

    private ImmersionBar(Activity activity, Window window) {
        this.activity = activity;
        this.window = window;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity, activity.getWindow());
    }

    public static ImmersionBar with(Activity activity, Dialog dialog) {
        return new ImmersionBar(activity, dialog.getWindow());
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        this.fitsSystemWindows = fits;
        return this;
    }

    public ImmersionBar statusBarColor(int colorRes) {
        this.statusBarColorRes = colorRes;
        return this;
    }

    public ImmersionBar hideBar(BarHide barHide) {
        this.barHide = barHide;
        return this;
    }

    public void init() {
        if (barHide == BarHide.FLAG_HIDE_STATUS_BAR) {
            hideStatusBar(window);
        }
        if (statusBarColorRes != 0) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, statusBarColorRes));
        }
        final View content = ((ViewGroup) window.getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        if (content != null) {
            content.setFitsSystemWindows(fitsSystemWindows);
        }
    }

    /**
     * Empty in this stub; ImmersionBar's destroy releases the bar state the library keeps for the
     * activity or dialog.
     */
    public void destroy() {
    }

    public static void hideStatusBar(Window window) {
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** True when the screen has a display cutout (notch) at the activity's window. */
    public static boolean hasNotchScreen(Activity activity) {
        // Below Android P this stub always reports no notch, whereas ImmersionBar also checks
        // device-specific notch settings on older releases.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        final WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }
}
