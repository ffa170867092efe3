/*
 * Pager adapter over a list of GalleryFragment pages. Each page's title comes from
 * GalleryActivity.TAB_TYPES at the same position. Overriding notifyDataSetChanged makes a data
 * change also ask every fragment to reload its media. Reloads are throttled to at most once per
 * second, while the pager itself is still notified on every call.
 */
package com.module.horoscope.gallery.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.module.horoscope.gallery.controller.GalleryActivity;
import com.module.horoscope.gallery.view.GalleryFragment;

import faceapp.aging.ai.face.scanner.R;

import java.util.List;

public class GalleryPagerAdapter extends FragmentPagerAdapter {

    private List<GalleryFragment> fragments;
    private Context context;
    private long lastNotifyTime;

    public GalleryPagerAdapter(FragmentManager fm, Context context, List<GalleryFragment> fragments) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // The tab type stored at this position picks the title, not the position itself. Types
        // other than 0 and 1 get an empty title.
        switch (GalleryActivity.TAB_TYPES[position]) {
            case 0:
                return context.getString(R.string.e_);
            case 1:
                return context.getString(R.string.e9);
        }
        return "";
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();

        // Reload the pages at most once per second
        long currentTime = System.currentTimeMillis();
        // For calls at 0 ms, 600 ms and 1200 ms, the 600 ms call returns here and the 1200 ms call
        // reloads again.
        if (currentTime - lastNotifyTime < 1000) {
            return;
        }

        // The time is stamped before the null check, so a call with no fragments still starts a
        // new one-second window.
        lastNotifyTime = currentTime;
        if (fragments == null) {
            return;
        }
        for (GalleryFragment fragment : fragments) {
            fragment.loadMedia();
        }
    }

}
