/*
 * Binds the two share-style rows. Type 1000 shows only the compare image, and type 1001 shows the
 * source and compare images with their captions. Each row has a check icon and a blur overlay
 * driven by IS_CHECK.
 */
package com.module.horoscope.main.face.share;

import android.graphics.Bitmap;

import com.ui.core.recycler.MultipleItemEntity;
import com.ui.core.recycler.MultipleRecyclerAdapter;
import com.ui.core.recycler.MultipleViewHolder;

import faceapp.aging.ai.face.scanner.R;

import java.util.List;

public class ShareListAdapter extends MultipleRecyclerAdapter {

    protected ShareListAdapter(List<MultipleItemEntity> data) {
        super(data);
        addItemType(1000, R.layout.ef);
        addItemType(1001, R.layout.e6);
    }

    @Override
    protected final void convert(MultipleViewHolder helper, MultipleItemEntity item) {
        super.convert(helper, item);
        // The entity is stored as the row's tag so a click handler can read it back.
        helper.itemView.setTag(item);

        // These casts unbox, so every item must carry all five fields; a missing IS_CHECK or text
        // id throws a NullPointerException.
        final boolean isCheck = (boolean) item.getField(CompareKey.IS_CHECK);
        final Bitmap oldBitmap = (Bitmap) item.getField(CompareKey.SOURCE_BITMAP);
        final Bitmap compareBitmap = (Bitmap) item.getField(CompareKey.COMPARE_BITMAP);
        final int oldResId = (int) item.getField(CompareKey.SOURCE_TEXT_RES_ID);
        final int compareResId = (int) item.getField(CompareKey.COMPARE_TEXT_RES_ID);
        switch (helper.getItemViewType()) {
            case 1000:
                // A checked row shows the blur view and the bh icon; an unchecked row hides the
                // blur and shows bi.
                helper.setVisible(R.id.item_single_old_blur_view, isCheck)
                        .setImageResource(R.id.item_single_old_check_iv, isCheck ? R.mipmap.bh : R.mipmap.bi)
                        .setImageBitmap(R.id.item_single_old_now_iv, compareBitmap);
                break;
            case 1001:
                helper.setVisible(R.id.item_compare_old_blur_view, isCheck)
                        .setImageResource(R.id.item_compare_old_check_iv, isCheck ? R.mipmap.bh : R.mipmap.bi)
                        .setText(R.id.item_compare_old_now_tv, oldResId)
                        .setText(R.id.item_compare_old_tv, compareResId)
                        .setImageBitmap(R.id.item_compare_old_now_iv, oldBitmap)
                        .setImageBitmap(R.id.item_compare_old_iv, compareBitmap);
                break;
            // Any other view type gets only the base binding.
            default:
                break;
        }
    }
}
