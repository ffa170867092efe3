/*
 * Click listener that BaseRecyclerAdapter attaches to each row. It forwards the holder's current
 * layout position to the adapter's item click listener.
 */
package com.module.horoscope.gallery.adapter;

import android.view.View;

final class ItemClickHandler implements View.OnClickListener {

    private BaseRecyclerAdapter adapter;
    private GalleryViewHolder holder;

    ItemClickHandler(BaseRecyclerAdapter adapter, GalleryViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override public final void onClick(View v) {
        // The position is read at click time, so it reflects where the row is now rather than
        // where it was when created.
        adapter.itemClickListener.onItemClick(holder.getLayoutPosition());
    }
}
