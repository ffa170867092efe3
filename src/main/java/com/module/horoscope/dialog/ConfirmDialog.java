/*
 * Builds a centered, full-width confirm dialog with an optional title, an optional message and two
 * optional buttons, set up through chained setters that each return the dialog. Button clicks go
 * through PositiveClickListener and NegativeClickListener, which cancel the dialog and then call
 * the shared callback field. A back press calls callback.onCancel only after
 * setBackCallbackEnabled(true). The status bar is styled by setupImmersionBar from the first
 * constructor, and again from UiVisibilityListener, which show() installs, whenever system UI
 * visibility changes.
 */
package com.module.horoscope.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;

import faceapp.aging.ai.face.scanner.R;

public class ConfirmDialog extends Dialog{

    protected Activity activity;
    private AppCompatTextView titleView, messageView, negativeView, positiveView;
    private LinearLayoutCompat parentLayout;
    /**
     * False by default, which makes the back key do nothing at all; see onBackPressed.
     */
    private boolean backCallbackEnabled = false;
    /**
     * Read directly by the click listeners in this package; may be null, in which case a click
     * only closes the dialog.
     */
    protected DialogCallback callback;

    public ConfirmDialog(Activity _activity) {
        super(_activity, R.style.j6);
        activity = _activity;
        setContentView(R.layout.cy);
        Window window = getWindow();
        // Window sizing and the immersion bar both need the window, so both are skipped if it is
        // missing.
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            setupImmersionBar();
        }
        // These lookups must come after setContentView, since findViewById searches the layout
        // just set; the text setters below rely on them.
        parentLayout = (LinearLayoutCompat)findViewById(R.id.parent);
        titleView = (AppCompatTextView)findViewById(R.id.title_tv);
        messageView = (AppCompatTextView)findViewById(R.id.message_tv);
        negativeView = (AppCompatTextView)findViewById(R.id.negative_tv);
        positiveView = (AppCompatTextView)findViewById(R.id.positive_tv);
    }

    /**
     * Uses the caller's layout; unlike the first constructor it neither looks up the title,
     * message and button views nor styles the status bar.
     */
    public ConfirmDialog(Activity _activity, int layoutResId) {
        super(_activity, R.style.j6);
        activity = _activity;
        setContentView(layoutResId);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public final ConfirmDialog setCallback(DialogCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hook for subclasses to fill their content; it is empty here.
        initContent();
    }

    /**
     * On a notched screen the content is kept clear of the status-bar area under a black bar; on
     * other screens the status bar is hidden.
     */
    void setupImmersionBar() {
        if (ImmersionBar.hasNotchScreen(activity)) {
            ImmersionBar.with(activity, this).fitsSystemWindows(true).statusBarColor(android.R.color.black).init();
        } else {
            ImmersionBar.with(activity, this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
        }
    }

    /**
     * A resId of 0 hides the view; Android never issues 0 as a resource id, so 0 means none.
     */
    public final ConfirmDialog setTitleResource(int resId) {
        if (resId == 0) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(resId);
        }
        return this;
    }

    public final ConfirmDialog setMessageResource(int resId) {
        if (resId == 0) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(resId);
        }
        return this;
    }

    /**
     * The click listener is attached only when the button is shown; passing 0 hides the button but
     * leaves any earlier listener in place.
     */
    public final ConfirmDialog setNegativeResource(int resId) {
        if (resId == 0) {
            negativeView.setVisibility(View.GONE);
        } else {
            negativeView.setVisibility(View.VISIBLE);
            negativeView.setText(resId);
            negativeView.setOnClickListener(new NegativeClickListener(this));
        }
        return this;
    }

    public final ConfirmDialog setPositiveResource(int resId) {
        if (resId == 0) {
            positiveView.setVisibility(View.GONE);
        } else {
            positiveView.setVisibility(View.VISIBLE);
            positiveView.setText(resId);
            positiveView.setOnClickListener(new PositiveClickListener(this));
        }
        return this;
    }

    /**
     * Cancelling with the back key stays allowed whatever the argument; only cancelling by a touch
     * outside follows enabled.
     */
    public final ConfirmDialog setDismissible(boolean enabled) {
        setCancelable(true);
        setCanceledOnTouchOutside(enabled);
        return this;
    }

    public final ConfirmDialog setBackCallbackEnabled(boolean enabled) {
        backCallbackEnabled = enabled;
        return this;
    }

    @Override
    public void onBackPressed() {
        // With the flag off, the press is swallowed and the dialog stays open.
        if (!backCallbackEnabled) {
            return;
        }
        if (callback != null) {
            callback.onCancel();
        }
        // callback.onCancel runs before super, which cancels the dialog because it is cancelable.
        super.onBackPressed();
    }

    @Override
    public void show() {
        // Showing a dialog over a finishing activity can fail with a window token error, so the
        // show is skipped.
        if (activity.isFinishing()) {
            return;
        }
        // The listener is set before super.show, so the first visibility change after showing
        // already reapplies the immersion bar.
        if (getWindow().getDecorView() != null) {
            getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new UiVisibilityListener(this));
        }
        super.show();
    }

    protected void initContent() {}

}
