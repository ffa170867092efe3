/*
 * Collects tab-to-page entries in insertion order for createItems. addItems appends a whole map
 * and returns the builder for chaining. A key added again keeps its first position but takes the
 * new page.
 */
package com.ui.core.bottom.v2;

import com.ui.core.BottomTabItem;
import com.ui.core.bottom.BottomItemDelegate;

import java.util.LinkedHashMap;

/**
 * 导航条所有Fragment加入导航条的集合
 */
public final class BottomItemBuilder {

    private LinkedHashMap<BottomTabItem, BottomItemDelegate> items = new LinkedHashMap<>();

    public final BottomItemBuilder addItems(LinkedHashMap<BottomTabItem, BottomItemDelegate> items){
        this.items.putAll(items);
        return this;
    }

    public final LinkedHashMap<BottomTabItem, BottomItemDelegate> getItems() { return items; }
}
