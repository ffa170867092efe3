/*
 * Shows the zodiac signs as pages of a ViewPager that loops without end, mapping each page
 * position onto one of 12 signs with modulo 12. bindViewPager attaches this adapter and opens on
 * the saved sign. getCurrentZodiac and onItemClick work through the pager stored by that call, so
 * bindViewPager has to run first.
 */
package com.module.horoscope.main.choose.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.module.horoscope.main.choose.ChooseZodiacItemLy;
import com.module.horoscope.main.choose.ZodiacItemListener;

import faceapp.aging.ai.face.scanner.R;

import unnamed.SignFactory;
import unnamed.UserSettings;
import unnamed.Zodiac;

public class ChooseAdapter extends PagerAdapter implements ZodiacItemListener {
    private Context        context;
    private LayoutInflater inflater;
    private ViewPager      viewPager;

    public ChooseAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public final void bindViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.setAdapter(this);
        // A stored id of -1 falls back to index 0. Because 6000 is a multiple of 12, the start
        // page keeps the sign: id 3 opens position 6003, and 6003 % 12 = 3.
        int zodiacId = UserSettings.getInstance().getZodiacId();
        if (zodiacId == -1) {
            zodiacId = 0;
        }
        // start far from the first page so the endless pager can scroll both ways
        viewPager.setCurrentItem(zodiacId + 6000);
    }

    // effectively endless; positions wrap around the 12 signs
    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is inflated with no parent and added to the container by hand below. The same
        // view is returned as the page key, which is why isViewFromObject can compare by identity.
        ChooseZodiacItemLy zodiacItemLy = (ChooseZodiacItemLy) inflater.inflate(R.layout.ap, null);
        // For example, position 6013 gives index 1, the same sign as positions 1 and 13.
        int index = position % 12;
        zodiacItemLy.bind(position, SignFactory.fromIndex(index));
        // The adapter is the click listener, so a tap moves the pager to whatever position the
        // item reports.
        zodiacItemLy.setItemListener(this);
        container.addView(zodiacItemLy);
        return zodiacItemLy;
    }

    public final Zodiac getCurrentZodiac() {
        // This uses the same modulo as instantiateItem, so the sign returned matches the page on
        // screen.
        int index = viewPager.getCurrentItem() % 12;
        return SignFactory.fromIndex(index);
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final void onItemClick(int pos) {
        // Clicks that arrive before bindViewPager are ignored.
        if (viewPager != null) {
            viewPager.setCurrentItem(pos);
        }
    }
}
