/*
 * Binds EthnicityItem rows: each shows a check mark, a label from getLabelRes and a background
 * image from getIconRes, and tags the item view with its item.
 */
package com.module.horoscope.main.face.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrelio.res.EthnicityItem;

import faceapp.aging.ai.face.scanner.R;

import java.util.List;

import unnamed.ImageManager;

public class EthnicityListAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        EthnicityItem r = (EthnicityItem) item;
        helper.itemView.setTag(r);
        boolean isCheck = r.isChecked();
        int isCheckBg = r.getIconRes();
        int icon = r.getLabelRes();
        // R.mipmap.bh marks a checked row and R.mipmap.bi an unchecked one; the label text does
        // not change with the state.
        helper
                .setImageResource(R.id.item_ethnicity_check_iv, isCheck ? R.mipmap.bh : R.mipmap.bi)
                .setText(R.id.item_ethnicity_tv, icon)
        ;
        AppCompatImageView imgBg = ((AppCompatImageView) helper.getView(R.id.item_ethnicity_bg_iv));
        // The background resource id is boxed and loaded through ImageManager instead of set
        // directly on the view.
        ImageManager.with(mContext).load(Integer.valueOf(isCheckBg)).asBitmap().into(imgBg);
        // Text stays white in both states, unlike the age list, so only the check image reflects
        // selection.
        helper.setTextColor(R.id.item_ethnicity_tv, Color.WHITE);
    }

    public EthnicityListAdapter(@Nullable List data) {
        super(R.layout.e7, data);
    }

}
