/*
 * Handles taps in a share list by taking the ShareBean at the tapped position from the list passed
 * in, logging it and passing it to ShareDelegate.sharePicture.
 */
package com.module.horoscope.main.face.share;

import android.view.View;

import com.amazon.utils.DebugLog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

final class ShareItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private ShareDelegate delegate;
    private List items;

    ShareItemClickListener(ShareDelegate dly, List itme) {
        this.delegate = dly;
        this.items = itme;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Positions index this list, not the adapter's, so both must hold the same order.
        ShareBean shareBean = (ShareBean) this.items.get(position);
        DebugLog.logDebug(ShareDelegate.TAG, "shareBean-->" + shareBean.toString());
        ShareDelegate.sharePicture(this.delegate, shareBean);
    }
}
