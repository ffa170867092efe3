/*
 * A vertical LinearLayout that clamps its text to a configured line count and expands or collapses
 * it on click. After inflation it finds a text view, an expand/collapse toggle view and a business
 * layout by id. setText flags a fresh measurement, and the next onMeasure measures the text at
 * full length, records the full and collapsed heights, and shows the toggle only in MODE_COLLAPSE.
 * A click flips the collapsed flag and updates the ExpandIndicator built from the style
 * attributes. It then runs a height animation from the current height to the recorded target, and
 * children get no touches while it runs. Mode switching changes which of the toggle and the
 * business layout is visible.
 */
package com.module.horoscope.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;


import faceapp.aging.ai.face.scanner.R;

import unnamed.RetryBackoff;
import unnamed.UserSettings;

public class ExpandableTextView extends LinearLayout implements View.OnClickListener {
    private static int MODE_BUSINESS = 1;
    private static int MODE_COLLAPSE = 2;
    /**
     * Holds the saved collapsed flag under key 0; setTextWithStates sets it and onClick updates it
     * on each toggle.
     */
    private SparseBooleanArray expandStates;
    protected TextView textView;
    @IdRes
    private int textViewId = R.id.expandable_text;
    @IdRes
    private int expandCollapseId = R.id.expand_collapse;
    /**
     * Height of all text lines plus the text view's compound top and bottom padding, measured in
     * onMeasure when the text exceeds collapsedLines.
     */
    private int fullTextHeight;
    /**
     * Measured height of this layout with the text clamped, captured in onMeasure; a collapse
     * click animates to this height.
     */
    private int collapsedHeight;
    private boolean toggleOnTextClick;
    private View expandCollapseView;
    private ExpandIndicator indicator;
    /**
     * Set by setText and cleared by the next onMeasure, so the two-pass measurement runs once per
     * new text.
     */
    private boolean needsMeasure;
    private int collapsedLines;
    private int savedIndex;
    int animationDuration;
    float alphaValue;
    boolean animating;
    /**
     * Starts collapsed; setTextCollapsed, setTextExpand and onClick change it.
     */
    boolean collapsed = true;
    int extraSpace;
    ScanAnimationListener expandStateListener;
    private RelativeLayout businessLayout;
    @IdRes
    private int businessLayoutId = R.id.business_layout;
    /**
     * MODE_COLLAPSE by default; in MODE_BUSINESS clicks are ignored and the toggle stays hidden.
     */
    private int mode;
    private com.amazon.utils.PrefsStore viewModel;
    PurchaseCallback modeClickListener;

    static{
        ExpandableTextView.class.getSimpleName();
    }
    public ExpandableTextView(Context context) {
        this(context, null);
    }
    public ExpandableTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mode = MODE_COLLAPSE;
        viewModel = null;
        modeClickListener = null;
        // Attributes are read here, before onFinishInflate, so the indicator already exists when
        // onFinishInflate binds it.
        readAttributes(attributeSet);
        initViewModel();
    }
    @TargetApi(11)
    public ExpandableTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        mode = MODE_COLLAPSE;
        viewModel = null;
        modeClickListener = null;
        readAttributes(attributeSet);
        initViewModel();
    }
    public void setOnModeClickListener(PurchaseCallback purchaseCallback) {
        modeClickListener = purchaseCallback;
    }
    private void initViewModel() {
        viewModel = android.arch.lifecycle.EventAgent.getSystemPrefs(RetryBackoff.getApplicationContext());
    }
    /**
     * 0 is LinearLayout.HORIZONTAL and is rejected; readAttributes sets VERTICAL through this
     * method.
     */
    public void setOrientation(int i) {
        if (i == 0) {
            throw new IllegalArgumentException("ExpandableTextView only supports Vertical Orientation.");
        } else {
            super.setOrientation(i);
        }
    }
    public void onClick(View view) {
        if (mode != MODE_BUSINESS) {
            if (expandCollapseView.getVisibility() != View.VISIBLE) {
                return;
            }
            // While collapsed with a mode click listener set, a click does not expand; collapsing
            // from the expanded state still runs.
            if (collapsed && modeClickListener != null) {
                return;
            } else {
                collapsed ^= true;
                indicator.updateState(collapsed);
                // Writes the new state back under key 0, so a caller holding the same array sees
                // it.
                if (expandStates != null) {
                    expandStates.put(0, collapsed);
                }
                // Set before the animation starts so onInterceptTouchEvent keeps touches away from
                // children while it runs.
                animating = true;
                ExpandableTextView expandableTextView = this;
                Animation heightAnimation;
                if (collapsed) {
                    heightAnimation = new HeightAnimation(expandableTextView, this, getHeight(), collapsedHeight);
                } else {
                    // Keeps the non-text part of the layout and swaps the text view's current
                    // height for the full text height: layout 300, text view 200 and full text 500
                    // give a target of 600.
                    heightAnimation = new HeightAnimation(expandableTextView, this, getHeight(), (getHeight() + fullTextHeight) - textView.getHeight());
                }
                // Keeps the final height once the animation ends.
                heightAnimation.setFillAfter(true);
                heightAnimation.setAnimationListener(new ExpandableTextAnimationListener(this));
                // Drops any running animation so two height animations never overlap.
                clearAnimation();
                startAnimation(heightAnimation);
            }
        }
    }
    /**
     * Returning true sends touch events to this layout instead of its children while animating is
     * set.
     */
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        return animating;
    }
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Requires children with the configured ids; a missing one, or a business layout that is
        // not a RelativeLayout, fails here.
        textView = (TextView) findViewById(textViewId);
        expandCollapseView = findViewById(expandCollapseId);
        // The indicator built in readAttributes is bound here and shown in the initial collapsed
        // state.
        indicator.bindToggleView(expandCollapseView);
        indicator.updateState(collapsed);
        businessLayout = (RelativeLayout) findViewById(businessLayoutId);
        expandCollapseView.setOnClickListener(this);
        // With toggleOnTextClick, taps on the text also toggle; otherwise any text click listener
        // is removed.
        if (toggleOnTextClick) {
            textView.setOnClickListener(this);
        } else {
            textView.setOnClickListener(null);
        }
        businessLayout.setOnClickListener(new ExpandClickListener(this));
    }
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the first measure after setText does the two-pass work, and only while the view is
        // not GONE; every other call measures normally.
        if (needsMeasure && getVisibility() != View.GONE) {
            needsMeasure = false;
            expandCollapseView.setVisibility(View.GONE);
            // First pass: toggle hidden and no line limit, so the text's real line count is known.
            textView.setMaxLines(Integer.MAX_VALUE);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Text that fits within collapsedLines keeps the first-pass result and the toggle
            // stays GONE; with the default of 8, a 12-line text goes on and a 6-line text stops
            // here.
            if (textView.getLineCount() > collapsedLines) {
                // getLineTop at the line count gives the bottom of the last line, so this is the
                // full text height including padding.
                fullTextHeight = (textView.getCompoundPaddingTop() + textView.getCompoundPaddingBottom()) + textView.getLayout().getLineTop(textView.getLineCount());
                if (collapsed) {
                    textView.setMaxLines(collapsedLines);
                }
                expandCollapseView.setVisibility(mode != MODE_COLLAPSE ? View.GONE : View.VISIBLE);
                // Second pass with the clamp and toggle in place, so the measured height is the
                // collapsed one.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                if (collapsed) {
                    // HeightAdjuster is queued on the text view to run after this measure pass.
                    textView.post(new HeightAdjuster(this));
                    collapsedHeight = getMeasuredHeight();
                    return;
                }
                return;
            }
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    public void setOnExpandStateChangeListener(@Nullable ScanAnimationListener expandStateChangeListener) {
        expandStateListener = expandStateChangeListener;
    }
    public void setText(@Nullable CharSequence text) {
        // Makes the next onMeasure redo the full-versus-collapsed measurement for the new text.
        needsMeasure = true;
        textView.setText(text);
        // Null or empty text hides the whole view.
        setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        clearAnimation();
        // Resets the height to WRAP_CONTENT (-2), undoing a height left by an earlier animation;
        // the view needs layout params, so it must already be in a parent.
        getLayoutParams().height = -2;
        requestLayout();
    }
    private void setTextWithStates(@Nullable CharSequence text, @NonNull SparseBooleanArray newStates) {
        expandStates = newStates;
        savedIndex = 0;
        // A missing key 0 defaults to collapsed.
        boolean isCollapsed = expandStates.get(0, true);
        clearAnimation();
        // Collapsed is set before setText so the following onMeasure clamps the text or leaves it
        // by this state.
        collapsed = isCollapsed;
        indicator.updateState(collapsed);
        setText(text);
    }
    public void setTextCollapsed(@Nullable CharSequence text) {
        SparseBooleanArray newStates = new SparseBooleanArray();
        newStates.append(0, true);
        setTextWithStates(text, newStates);
    }
    public void setTextExpand(@Nullable CharSequence text) {
        SparseBooleanArray statesToSave = new SparseBooleanArray();
        statesToSave.append(0, false);
        setTextWithStates(text, statesToSave);
    }
    @Nullable
    public CharSequence getText() {
        // Before inflation has found the text view, an empty string is returned.
        if (textView == null) {
            return "";
        }
        return textView.getText();
    }
    private void readAttributes(AttributeSet attributeSet) {
        // The indices below are positions in the ExpandableTextView styleable; defaults are 8
        // lines, 300 ms and 0.7 alpha.
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, R.styleable.ExpandableTextView);
        collapsedLines = obtainStyledAttributes.getInt(8, 8);
        animationDuration = obtainStyledAttributes.getInt(1, 300);
        alphaValue = obtainStyledAttributes.getFloat(0, 0.7f);
        textViewId = obtainStyledAttributes.getResourceId(7, R.id.expandable_text);
        expandCollapseId = obtainStyledAttributes.getResourceId(3, R.id.expand_collapse);
        toggleOnTextClick = obtainStyledAttributes.getBoolean(5, true);
        indicator = createToggle(getContext(), obtainStyledAttributes);
        obtainStyledAttributes.recycle();
        setOrientation(LinearLayout.VERTICAL);
        // Stays GONE until setText receives non-empty text.
        setVisibility(View.GONE);
    }
    /**
     * Needs onFinishInflate to have run; values other than the two modes only store the mode and
     * leave visibility unchanged.
     */
    public void setMode(int i) {
        mode = i;
        if (mode == MODE_BUSINESS) {
            businessLayout.setVisibility(View.VISIBLE);
            expandCollapseView.setVisibility(View.GONE);
        } else if (mode == MODE_COLLAPSE) {
            businessLayout.setVisibility(View.GONE);
            expandCollapseView.setVisibility(View.VISIBLE);
        }
    }
    @TargetApi(21)
    private static Drawable getDrawableCompat(@NonNull Context context, @DrawableRes int drawableResourceId) {
        Resources resources = context.getResources();
        // The theme-aware overload exists from API 21; older versions use the call without a
        // theme.
        if (Build.VERSION.SDK_INT >= 21) {

            return resources.getDrawable(drawableResourceId, context.getTheme());

        } else {
            return resources.getDrawable(drawableResourceId);
        }
    }
    private static ExpandIndicator createToggle(@NonNull Context context, TypedArray typedArray) {
        ExpandIndicator expandIndicator;
        // Type 0 builds a DrawableToggle from two drawables and falls back to bundled mipmaps when
        // either is unset; type 1 builds an ExpandableTextBinder from two strings, which may be
        // null; any other value throws.
        int i = typedArray.getInt(6, 0);
        com.amazon.utils.DebugLog.logDebug("EX","expandToggleType-->"+i);
        switch (i) {
            case 0:
                Drawable drawable = typedArray.getDrawable(4);
                Drawable drawable2 = typedArray.getDrawable(2);
                if (drawable == null) {
                    drawable = getDrawableCompat(context, R.mipmap.bl);
                }
                if (drawable2 == null) {
                    drawable2 = getDrawableCompat(context, R.mipmap.bk);
                }
                expandIndicator = new DrawableToggle(drawable, drawable2);
                break;
            case 1:
                String string = typedArray.getString(4);
                String string2 = typedArray.getString(2);
                expandIndicator = new ExpandableTextBinder(context,string, string2);
                break;
            default:
                throw new IllegalStateException("Must be of enum: ExpandableTextView_expandToggleType, one of EXPAND_INDICATOR_IMAGE_BUTTON or EXPAND_INDICATOR_TEXT_VIEW.");
        }
        return expandIndicator;
    }

    public void setMode(boolean z) {
        // Acts only while collapsed; both branches set MODE_COLLAPSE, and the false branch first
        // calls UserSettings.getInstance().
        if (collapsed) {
            if (z) {
                setMode(MODE_COLLAPSE);
            } else {
                UserSettings.getInstance();
                setMode(MODE_COLLAPSE);
            }
        }
    }

    // Falls back to a zero-length AlphaAnimation before API 11
    static void setViewAlpha(View view, float alpha) {
        if (Build.VERSION.SDK_INT >= 11) {
            view.setAlpha(alpha);
        } else {
            AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
            alphaAnimation.setDuration(0);
            // Fill-after keeps the alpha applied after the zero-length animation ends.
            alphaAnimation.setFillAfter(true);
            view.startAnimation(alphaAnimation);
        }
    }
}
