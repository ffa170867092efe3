/*
 * Pager adapter that serves pages from a prepared list of PalmResultPageDelegate fragments. It
 * takes titles from a parallel array of string resource ids, so the list order and the array order
 * must match.
 */
package com.module.horoscope.main.palmscan.result;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public final class PalmResultPagerAdapter extends FragmentStatePagerAdapter {

    private final Context context;
    private final int[] tabTitles;
    private final List<PalmResultPageDelegate> pageDelegates;

    public PalmResultPagerAdapter(Context context, FragmentManager fm, int[] tabTitle, List<PalmResultPageDelegate> list) {
        super(fm);
        this.context = context;
        this.tabTitles = tabTitle;
        this.pageDelegates = list;
    }

    @Override
    public final Fragment getItem(int position) {
        // Returns the instance already held at that position; no fragment is created here.
        return this.pageDelegates.get(position);
    }

    @Override
    public final int getCount() {
        // The count comes from the list, so tabTitles needs at least as many entries, or
        // getPageTitle throws ArrayIndexOutOfBoundsException.
        return this.pageDelegates.size();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return context.getString(tabTitles[position]);
    }
}
