/*
 * Receives the clicked tab view and its zero-based index.
 */
package com.ui.core.bottom.v2;

import android.view.View;

/**
 * Tab点击监听事件
 */
public interface BottomTabListener {

    void onTabClick(View view, int index);

}
