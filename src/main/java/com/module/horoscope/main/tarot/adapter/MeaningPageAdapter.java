/*
 * Serves a fixed list of CoreDelegate fragments to a ViewPager by position;
 * FragmentStatePagerAdapter may destroy off-screen pages and call getItem again for them.
 */
package com.module.horoscope.main.tarot.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ui.core.delegate.CoreDelegate;

import java.util.List;

public class MeaningPageAdapter extends FragmentStatePagerAdapter {
  private Context context;
  
  private List<CoreDelegate> fragments;
  
  public MeaningPageAdapter(Context context, FragmentManager fragmentManager, List<CoreDelegate> fragments) {
    super(fragmentManager);
    this.context = context;
    this.fragments = fragments;
  }
  
  @Override
  public int getCount() {
    // The page count follows the list size, so changes to the list need notifyDataSetChanged.
    return this.fragments.size();
  }
  
  @Override
  public Fragment getItem(int position) {
    // Returns the same instance for a position each time, and a position outside 0 to size-1 makes
    // the list throw.
    return this.fragments.get(position);
  }
}
