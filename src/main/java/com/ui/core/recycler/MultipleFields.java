package com.ui.core.recycler;

/**
 * Keys of the fields every MultipleItemEntity may carry.
 */
public enum MultipleFields {
    /** The row's view type (an Integer), as registered with MultipleRecyclerAdapter.addItemType. */
    ITEM_TYPE
}
