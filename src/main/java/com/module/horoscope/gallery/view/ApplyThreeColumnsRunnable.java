/*
 * Puts the images loaded by LoadMediaRunnable on screen as a three-column grid. It runs on the UI
 * thread. It swaps in a new PhotoAdapter, adds grid spacing and hooks up the fragment's click and
 * scroll listeners.
 */
package com.module.horoscope.gallery.view;

import com.module.horoscope.gallery.adapter.PhotoAdapter;

import java.util.List;

final class ApplyThreeColumnsRunnable implements Runnable {

    private LoadMediaRunnable task;

    private List list;

    ApplyThreeColumnsRunnable(LoadMediaRunnable task, List list) {
        this.task = task;
        this.list = list;
    }

    @Override
    public final void run() {
        GalleryFragment fragment = task.fragment;
        // The span count is set before the context check, so it changes even when the fragment
        // turns out to be detached.
        fragment.layoutManager.setSpanCount(3);
        // With no context the fragment is detached, so no adapter can be built. It is hidden
        // instead. Allowing state loss keeps the commit from throwing after the activity has saved
        // its state.
        if (fragment.getContext() == null) {
            if (fragment.getFragmentManager() != null) {
                fragment.getFragmentManager().beginTransaction().hide(fragment).commitNowAllowingStateLoss();
            }
            return;
        }
        fragment.adapter = new PhotoAdapter(fragment, fragment.getContext(), list);
        fragment.adapter.setOnItemClickListener(fragment);
        // Spacing is only added when the list has no decoration yet, so reloading on every resume
        // does not stack gaps.
        if (fragment.recyclerView.getItemDecorationCount() <= 0) {
            fragment.recyclerView.addItemDecoration(
                    new GridSpacingItemDecoration(3, com.amazon.utils.ScreenUtils.dpToPx(4.0F)));
        }
        fragment.recyclerView.setAdapter(fragment.adapter);
        // Removing first keeps the fragment's single scroll listener registered once, however many
        // loads run.
        fragment.recyclerView.removeOnScrollListener(fragment.scrollListener);
        fragment.recyclerView.addOnScrollListener(fragment.scrollListener);
    }
}
