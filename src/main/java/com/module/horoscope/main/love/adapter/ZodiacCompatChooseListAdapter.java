/*
 * Binds each list item to a grid row that shows its sign's name, date range and icon, and stores
 * the item on the row view so click handlers can read it back.
 */
package com.module.horoscope.main.love.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.module.horoscope.gallery.MediaLoader;

import faceapp.aging.ai.face.scanner.R;

import java.util.List;

import unnamed.Zodiac;

public class ZodiacCompatChooseListAdapter extends BaseQuickAdapter<MediaLoader, BaseViewHolder> {

    public ZodiacCompatChooseListAdapter(@Nullable List<MediaLoader> data) {
        super(R.layout.ei, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaLoader data) {

        final View itemView = helper.itemView;
        // LoveCompatDelegate.onItemClick casts view.getTag() back to MediaLoader, so this tag must
        // be set on every bind.
        itemView.setTag(data);
        final Zodiac signData = data.getFolder();
        final String name = signData.getName();
        final int m1 = signData.getStartMonth();
        final int day1 = signData.getStartDay();
        final int m2 = signData.getEndMonth();
        final int day2 = signData.getEndDay();
        // Month and day are joined without zero padding; for example, a start of 3/21 and an end
        // of 4/19 give "3.21-4.19".
        final String signDate = m1 + "." + day1 + "-" + m2 + "." + day2;
        helper.setText(R.id.item_zodiac_name, name)
                .setText(R.id.item_zodiac_date, signDate)
                .setImageResource(R.id.item_zodiac_icon, signData.getIconRid());
    }
}
