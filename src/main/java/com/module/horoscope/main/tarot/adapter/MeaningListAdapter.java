/*
 * Binds each TarotMeaning into a list row, showing its title in bold and its content as plain
 * text.
 */
package com.module.horoscope.main.tarot.adapter;

import android.graphics.Typeface;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.module.horoscope.main.tarot.TarotMeaning;

import faceapp.aging.ai.face.scanner.R;

import java.util.List;

public class MeaningListAdapter extends BaseQuickAdapter<TarotMeaning, BaseViewHolder> {
  public MeaningListAdapter(@Nullable List data) {
    // Every row inflates R.layout.eh, and the data list may be null, as annotated.
    super(R.layout.eh, data);
  }
  
  @Override
  protected void convert(BaseViewHolder helper, TarotMeaning item) {
    // The typeface is set on every bind, so a recycled row never keeps the style it had for
    // another item.
    helper.setText(R.id.item_tarot_meaning_title, item.getTitle())
      .setText(R.id.item_tarot_meaning_content, item.getContent())
      .setTypeface(R.id.item_tarot_meaning_title, Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
  }
}
