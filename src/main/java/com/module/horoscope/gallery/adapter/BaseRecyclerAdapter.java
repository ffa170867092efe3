/*
 * Generic RecyclerView adapter that holds a list of items, inflates the subclass's row layout and
 * passes each row to the subclass's bindViewHolder. onCreateViewHolder builds a GalleryViewHolder.
 * If a click listener was set by then, it also attaches an ItemClickHandler that reports the
 * clicked position. The listener must be set before rows are created, because rows made earlier
 * get no click handling.
 */
package com.module.horoscope.gallery.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {

    /**
     * The caller's list is kept by reference, not copied, so changes the caller makes to it show
     * up after a notify call.
     */
    private List<T> items;
    protected final Context context;
    protected OnItemClickListener itemClickListener;
    private LayoutInflater inflater;

    public abstract void bindViewHolder(GalleryViewHolder holder, T item);

    /**
     * -1 means no layout. Subclasses override this to supply their row layout.
     */
    protected int getLayoutId() {
        return -1;
    }

    public BaseRecyclerAdapter(Context context, List<T> items) {
        // A null list becomes an empty list, so getItemCount returns 0 instead of failing.
        if (items == null) {
            this.items = new ArrayList<>();
        } else {
            this.items = items;
        }
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final T getItem(int index) {
        // Returns null when the list is empty or the index is at or past the end, so index 3 of a
        // 3-item list gives null.
        if (items != null && items.size() > 0 && index < items.size()) {
            return items.get(index);
        }
        return null;
    }

    public final void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates GalleryViewHolder instances.
        bindViewHolder((GalleryViewHolder) holder, this.items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = null;
        final int layout = getLayoutId();
        if (layout != -1) {
            v = inflater.inflate(layout, parent, false);
        }
        GalleryViewHolder gryVH = new GalleryViewHolder(context, v);
        if (itemClickListener != null) {
            gryVH.itemView.setOnClickListener(new ItemClickHandler(this, gryVH));
        }
        return gryVH;
    }

}
