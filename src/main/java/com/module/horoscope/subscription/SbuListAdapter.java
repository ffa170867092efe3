/*
 * Binds SbuItem rows into the subscription list, styling each row by its selected state and by the
 * A/B variant given at construction.
 */
package com.module.horoscope.subscription;

import android.graphics.Typeface;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import faceapp.aging.ai.face.scanner.R;

import java.util.List;

public class SbuListAdapter extends BaseQuickAdapter {

  private boolean variantB;

  public SbuListAdapter(@Nullable List<SbuItem> list, boolean variantB) {
    super(R.layout.fz, list);
    this.variantB = variantB;
  }

  @Override
  protected void convert(BaseViewHolder helper, Object item) {
    SbuItem sbuItem = (SbuItem) item;
    // Tagging the row with its item lets click handlers read the SbuItem back from the view.
    helper.itemView.setTag(item);
    boolean isSelected = sbuItem.isSelected();
    String title = sbuItem.getTitle();
    String subTitle = sbuItem.getSubtitle();
    if (!variantB) {
      helper.setText(R.id.sbu_item_ly_title, title);
    } else {
      // In variant B, the selected row's title shows the trial label instead of the item's own
      // title.
      helper.setText(R.id.sbu_item_ly_title, isSelected ? SbuItem.trialLabel : title);
    }
    helper.setImageResource(R.id.sbu_check_img, isSelected ? R.drawable.l1 : R.drawable.l2);
    // setGone shows the view only when its flag is true, so only the selected row shows its
    // subtitle.
    helper.setGone(R.id.sbu_item_sub_title, isSelected);
    helper.setTextColor(
        R.id.sbu_item_ly_title,
        isSelected ? mContext.getResources().getColor(R.color.f6) :
            mContext.getResources().getColor(R.color.f7)
    );
    // Selected rows get the default bold typeface; other rows get Roboto Medium loaded from
    // assets.
    helper.setTypeface(
        R.id.sbu_item_ly_title,
        isSelected ? Typeface.create(Typeface.DEFAULT, Typeface.BOLD) :
            Typeface.createFromAsset(mContext.getAssets(), "fonts/roboto_medium.ttf")
    );
    helper.setBackgroundRes(
        R.id.sbu_item_parent,
        isSelected ? R.drawable.de : android.R.color.white
    );
    helper.setText(R.id.sbu_item_sub_title, subTitle);
  }
}
