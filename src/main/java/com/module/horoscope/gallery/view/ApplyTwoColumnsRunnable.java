/*
 * Puts the albums loaded by LoadAllMediaRunnable on screen as a two-column grid of AlbumAdapter
 * items. It runs on the UI thread and mirrors the three-column image setup with wider spacing.
 */
package com.module.horoscope.gallery.view;

import com.module.horoscope.gallery.adapter.AlbumAdapter;

import java.util.List;

final class ApplyTwoColumnsRunnable implements Runnable {
    private LoadAllMediaRunnable task;
    private List list;

    ApplyTwoColumnsRunnable(LoadAllMediaRunnable task, List list) {
        this.task = task;
        this.list = list;
    }

    @Override
    public final void run() {
        GalleryFragment fragment = task.fragment;
        // Unlike the image grid, a detached fragment here changes nothing, not even the span
        // count.
        if (fragment.getContext() == null) {
            return;
        }
        fragment.layoutManager.setSpanCount(2);
        fragment.adapter = new AlbumAdapter(fragment.getContext(), list);
        fragment.adapter.setOnItemClickListener(fragment);
        // Only added when the list has no decoration yet, so repeated loads do not stack spacing.
        if (fragment.recyclerView.getItemDecorationCount() <= 0) {
            fragment.recyclerView.addItemDecoration(
                    new GridSpacingItemDecoration(2, com.amazon.utils.ScreenUtils.dpToPx(8.0F)));
        }
        fragment.recyclerView.setAdapter(fragment.adapter);
        // Remove-then-add keeps exactly one registration of the shared listener.
        fragment.recyclerView.removeOnScrollListener(fragment.scrollListener);
        fragment.recyclerView.addOnScrollListener(fragment.scrollListener);
    }
}
