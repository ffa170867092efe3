/*
 * Handles a tap on a share style. The tapped item is marked checked and every other item
 * unchecked. The view to be shared is then rebuilt from the tapped item's type.
 */
package com.module.horoscope.main.face.share;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ui.core.recycler.MultipleFields;
import com.ui.core.recycler.MultipleItemEntity;

import java.util.List;

/**
 * 选择要分享的图片样式
 */

final class ShareStyleItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    private ShareDelegate delegate = null;
    ShareStyleItemClickListener(ShareDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // 改变选中的状态
        final List<MultipleItemEntity> entityList = delegate.shareAdapter.getData();
        // Each item is written back with setData so every row redraws its checked state, not only
        // the tapped one.
        for (int i = 0; i < entityList.size(); i ++) {
            MultipleItemEntity item = entityList.get(i);
            item.setField(CompareKey.IS_CHECK, i == position);
            delegate.shareAdapter.setData(i, item);
        }

        // item 类型
        final int itemType = (int) entityList.get(position).getField(MultipleFields.ITEM_TYPE);

        // Only types 1000 and 1001 reset compareView; any other type keeps the view chosen before.
        switch (itemType) {
            case 1000:// 老照片
                delegate.compareView = ShareDelegate.createSingleView(); // 重置分享的view
                break;

            case 1001: // 返回原始结构历史现在
                View compareView = delegate.createCompareView();
                delegate.compareView = compareView;// 重置分享的view
                break;
        }
    }
}
