/*
 * Contract for a toggle indicator: binds to a view and reflects the collapsed state.
 */
package com.module.horoscope.widget;

import android.view.View;

interface  ExpandIndicator {

    void updateState(boolean collapsed);

    void bindToggleView(View expandCollapseView);
}
