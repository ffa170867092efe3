package com.ui.core.recycler;

import android.util.SparseIntArray;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * A list of MultipleItemEntity rows of several kinds: each row is inflated from the layout that
 * addItemType registered for its ITEM_TYPE.
 */
public class MultipleRecyclerAdapter extends BaseQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    private final SparseIntArray layouts = new SparseIntArray();

    protected MultipleRecyclerAdapter(List<MultipleItemEntity> data) {
        super(data);
    }

    protected final void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @Override
    protected int getLayoutResId(int viewType) {
        final int layout = layouts.get(viewType, 0);
        if (layout == 0) {
            throw new IllegalArgumentException("no layout for item type " + viewType);
        }
        return layout;
    }

    /**
     * Binds a row; subclasses bind their own item types.
     */
    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {
    }
}
