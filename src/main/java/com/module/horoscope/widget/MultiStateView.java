package com.module.horoscope.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import faceapp.aging.ai.face.scanner.R;

/**
 * Shows one of its children at a time, by state: 0 content, 1 error, 2 empty, 3 loading. Each
 * child names its state with android:tag ("content", "error", "empty" or "loading"); an untagged
 * child is the content. The layouts named by msv_errorView, msv_emptyView and msv_loadingView are
 * added as the children of those states; msv_viewState is the first state. Switching fades the
 * shown view out and the new one in.
 */
public class MultiStateView extends FrameLayout {

    private static final String[] STATE_TAGS = {"content", "error", "empty", "loading"};

    int state = 0;

    public MultiStateView(Context context) {
        super(context);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readStateLayouts(attrs);
    }

    public MultiStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readStateLayouts(attrs);
    }

    private void readStateLayouts(AttributeSet attrs) {
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MultiStateView);
        addStateView(a.getResourceId(R.styleable.MultiStateView_msv_errorView, 0), 1);
        addStateView(a.getResourceId(R.styleable.MultiStateView_msv_emptyView, 0), 2);
        addStateView(a.getResourceId(R.styleable.MultiStateView_msv_loadingView, 0), 3);
        state = a.getInt(R.styleable.MultiStateView_msv_viewState, 0);
        a.recycle();
    }

    private void addStateView(int layoutId, int viewState) {
        if (layoutId != 0) {
            final View view = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
            view.setTag(STATE_TAGS[viewState]);
            addView(view);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(stateOf(getChildAt(i)) == state ? View.VISIBLE : View.GONE);
        }
    }

    private static int stateOf(View child) {
        final Object tag = child.getTag();
        for (int i = 0; i < STATE_TAGS.length; i++) {
            if (STATE_TAGS[i].equals(tag)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The child shown in that state, or null.
     */
    public View getView(int viewState) {
        for (int i = 0; i < getChildCount(); i++) {
            if (stateOf(getChildAt(i)) == viewState) {
                return getChildAt(i);
            }
        }
        return null;
    }

    public int getViewState() {
        return state;
    }

    public void setViewState(int viewState) {
        if (viewState == state) {
            return;
        }
        final View from = getView(state);
        state = viewState;
        if (from != null && from.getVisibility() == View.VISIBLE) {
            final ObjectAnimator fadeOut = ObjectAnimator.ofFloat(from, "alpha", 1, 0).setDuration(250);
            fadeOut.addListener(new StateSwitchListener(this, from));
            fadeOut.start();
        } else if (getView(viewState) != null) {
            getView(viewState).setAlpha(1);
            getView(viewState).setVisibility(View.VISIBLE);
        }
    }
}
