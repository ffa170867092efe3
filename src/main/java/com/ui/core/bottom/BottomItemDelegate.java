/*
 * Base for fragments shown as bottom-bar pages. It tracks whether the page is resumed and makes
 * the root view focusable so it receives key events, which onKey passes on by returning false. On
 * resume, on pause and on visibility changes it rechecks whether to call onLazyLoad.
 */
package com.ui.core.bottom;

import android.view.KeyEvent;
import android.view.View;

import com.ui.core.delegate.CoreDelegate;

/**
 * 多碎片管理 例如：带底部导航栏的fragment请继承这个代理
 */
public abstract class BottomItemDelegate extends CoreDelegate implements View.OnKeyListener {

    private boolean resumed = false;

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        final View rootView = getView();
        if (rootView != null) {
            rootView.setFocusableInTouchMode(true);
            rootView.requestFocus();
            rootView.setOnKeyListener(this);
        }
        onRetry();
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        onRetry();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        onRetry();
    }

    /**
     * onLazyLoad runs only when a view exists and the page is not both resumed and marked visible.
     * For example, after onPause resumed is false, so it runs.
     */
    private void onRetry(){
        if (getView() != null && !isReadyAndVisible()) {
            onLazyLoad();
        }
    }

    // 子类可重写该方法,调用该方法时,确保 getView() 不为空
    public void onLazyLoad() {}

    private boolean isReadyAndVisible() {
        return resumed && getUserVisibleHint();
    }
}
