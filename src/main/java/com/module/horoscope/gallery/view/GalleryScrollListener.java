/*
 * Scroll listener that both apply runnables attach to the gallery list. It keeps a reference to
 * the fragment so it can read the fragment's media type when the list's scroll state changes.
 */
package com.module.horoscope.gallery.view;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

final class GalleryScrollListener extends RecyclerView.OnScrollListener {

    private GalleryFragment fragment;

    GalleryScrollListener(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE: {
                int type = fragment.mediaType;
            }
            break;

            default: {
                break;
            }
        }
    }
}
