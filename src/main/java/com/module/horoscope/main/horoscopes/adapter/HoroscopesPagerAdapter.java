/*
 * Supplies a view pager with one fragment per tab: each position maps to a title resource in
 * titleResIds and to the delegate at the same index, while the page count comes from the title
 * array alone.
 */
package com.module.horoscope.main.horoscopes.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ui.core.delegate.CoreDelegate;

import java.util.List;

public class HoroscopesPagerAdapter extends FragmentStatePagerAdapter {
    private Context context;
    private int[] titleResIds;
    private List<CoreDelegate> delegates;

    /**
     * Constructor.
     *
     * @param fragmentManager fragment manager.
     * @param titleResIds tab title res ids.
     */
    public HoroscopesPagerAdapter(Context context, FragmentManager fragmentManager,
            int[] titleResIds, List<CoreDelegate> delegates) {
        super(fragmentManager);
        this.context = context;
        this.titleResIds = titleResIds;
        this.delegates = delegates;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title is looked up through the context on every call, so position must be below
        // titleResIds.length.
        return context.getResources().getString(titleResIds[position]);
    }

    @Override
    public Fragment getItem(int position) {
        // Positions run up to getCount, which counts titles, so the delegate list needs at least
        // as many entries as there are titles or this get throws.
        return delegates.get(position);
    }

    @Override
    public int getCount() {
        return titleResIds.length;
    }
}
