/*
 * Row holder that caches child views by id in a SparseArray. Repeated binds of a recycled row
 * therefore run findViewById only once per view. findView returns the view cast to whatever type
 * the caller assigns it to.
 */
package com.module.horoscope.gallery.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public final class GalleryViewHolder extends RecyclerView.ViewHolder {

    private Context context;
    private SparseArray<View> views;

    public GalleryViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        views = new SparseArray<>();
    }

    // Looks up a child view once and caches it by id
    public final <T extends View> T findView(int id) {
        // An id that is not found is not cached, so each later call searches again and returns
        // null.
        View v = views.get(id);
        if (v == null) {
            v = itemView.findViewById(id);
            if (v != null) {
                views.put(id, v);
            } else {
                return null;
            }
        }
        // This cast is unchecked, so a wrong target type fails with ClassCastException at the
        // caller's assignment.
        return (T) v;
    }

    public final TextView findTextView(int id) {
        return this.<TextView>findView(id);
    }

}
