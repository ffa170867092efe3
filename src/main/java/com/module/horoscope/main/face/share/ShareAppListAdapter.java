/*
 * Binds share-target rows: the row whose label equals string R.string.n3 shows
 * item_share_more_layout and hides the app icon, and every other row does the opposite.
 */
package com.module.horoscope.main.face.share;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import faceapp.aging.ai.face.scanner.R;

import java.util.List;

public class ShareAppListAdapter extends BaseQuickAdapter {

    public ShareAppListAdapter(@Nullable List data) {
        super(R.layout.ed, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        ShareBean info = (ShareBean) item;
        // setGone shows the view when its flag is true and sets it GONE otherwise; icon and name
        // are set for every row regardless.
        helper
                .setGone(R.id.item_share_more_layout, TextUtils.equals(info.getLabel(), mContext.getString(R.string.n3)))
                .setGone(R.id.item_share_app_icon, !TextUtils.equals(info.getLabel(), mContext.getString(R.string.n3)))
                .setImageDrawable(R.id.item_share_app_icon, info.getIcon())
                .setText(R.id.item_share_app_name, info.getLabel())
        ;

    }


}
