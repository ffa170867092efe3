/*
 * Binds ResourceItem rows into an age list, where each row shows a circle image and a label that
 * change colour with the checked state, plus two connector lines trimmed at the ends of two- or
 * three-item lists.
 */
package com.module.horoscope.main.face.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrelio.res.ResourceItem;

import faceapp.aging.ai.face.scanner.R;

import java.util.List;

public class AgeListAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        ResourceItem resourceItem = (ResourceItem) item;
        helper.itemView.setTag(resourceItem);
        boolean isCheck = resourceItem.isChecked();
        int isCheckBg = resourceItem.getIconRes();
        int icon = resourceItem.getLabelRes();
        int level = resourceItem.getOrder();
        int name = resourceItem.getLevel();
        // With three items the first row hides item_line1, the last hides item_line2 and the
        // middle shows both, so the connectors only join neighbouring rows; other list sizes leave
        // the lines as the layout or a recycled view had them.
        if (mData.size() == 3) {
            if (helper.getAdapterPosition() == 0) {
                helper.setVisible(R.id.item_line1, false);
                helper.setVisible(R.id.item_line2, true);
            } else if (helper.getAdapterPosition() == 1) {
                helper.setVisible(R.id.item_line1, true);
                helper.setVisible(R.id.item_line2, true);
            } else if (helper.getAdapterPosition() == 2) {
                helper.setVisible(R.id.item_line1, true);
                helper.setVisible(R.id.item_line2, false);
            }
        }
        if (mData.size() == 2) {
            if (helper.getAdapterPosition() == 0) {
                helper.setVisible(R.id.item_line1, false);
                helper.setVisible(R.id.item_line2, true);
            } else if (helper.getAdapterPosition() == 1) {
                helper.setVisible(R.id.item_line1, true);
                helper.setVisible(R.id.item_line2, false);
            }
        }
        // Checked rows take getIconRes as background and unchecked rows take getLabelRes; the text
        // is R.color.en when checked and grey otherwise, the reverse of the white-when-checked
        // tint set next.
        helper
                .setBackgroundRes(R.id.item_age_circle_iv, !isCheck ? icon : isCheckBg)
                .setImageResource(R.id.item_age_circle_iv, level)
                .setText(R.id.item_age_tv, name)
                .setTextColor(R.id.item_age_tv, isCheck ?
                        mContext.getResources().getColor(R.color.en) :
                        Color.parseColor("#aca2b7"))
        ;
        ((AppCompatImageView) helper.getView(R.id.item_age_circle_iv)).setColorFilter(mContext.getResources().getColor(isCheck ? android.R.color.white : R.color.en));
    }

    public AgeListAdapter(@Nullable List data) {
        super(R.layout.e4, data);
    }

}
