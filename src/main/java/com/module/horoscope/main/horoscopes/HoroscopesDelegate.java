/*
 * Hosts the horoscope tab: a top view showing the current zodiac sign, a rotating background, and
 * a five-page pager (today, tomorrow, weekly, monthly, yearly) with a sliding tab strip.
 * onViewCreated and onConfigurationChanged both build the pager through onRetry. onRetry also
 * creates a single page timer that is started when the tab becomes visible, paused when it is
 * hidden and ended in onDestroy. EventBus events received between onCreate and onDestroy refresh
 * the sign, restart the VIP animation or jump back to the first page.
 */
package com.module.horoscope.main.horoscopes;

import android.arch.lifecycle.EventAgent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.module.horoscope.main.AlphaPageTransformer;
import com.module.horoscope.main.horoscopes.adapter.HoroscopesPagerAdapter;
import com.module.horoscope.main.horoscopes.today.TodayDelegate;
import com.module.horoscope.widget.HoroscopesBackLayout;
import com.module.horoscope.widget.HoroscopesTopView;
import com.ui.core.bottom.BottomItemDelegate;
import com.ui.core.delegate.CoreDelegate;

import faceapp.aging.ai.face.scanner.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.util.ErrorDialogFragments;

import unnamed.SessionEvent;
import unnamed.SerializationUtils;
import unnamed.SignFactory;
import unnamed.UserSettings;
import unnamed.Zodiac;

public class HoroscopesDelegate extends BottomItemDelegate {

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private HoroscopesTopView topView;
    private HoroscopesBackLayout backLayout;
    private SessionEvent dataManager = null;
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Static, package-level access to the private updateTabStyles, for classes in this package
     * that hold a reference to this delegate.
     */
    static void changeTabStyles(HoroscopesDelegate delegate, int position, int[] tabNames) {
        delegate.updateTabStyles(position, tabNames);
    }

    @Override
    public void onCreate(@Nullable Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        // Paired with the unregister call in onDestroy, so the @Subscribe methods below only get
        // events between the two.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // topView is assigned only in initViews, so it is null if the view was never built.
        if (topView != null) {
            UserSettings.getInstance().removeListener(topView);
        }
        EventBus.getDefault().unregister(this);
        // dataManager is created in onRetry, so these calls expect onViewCreated to have run
        // first.
        dataManager.end();
        backLayout.pauseRotation();
    }

    @Override
    public final Object getLayoutId() {
        return R.layout.bf;
    }

    @Override
    public final void initViews(View rootView) {
        topView = (HoroscopesTopView) rootView.findViewById(R.id.horo_top_view);
        tabLayout = (SlidingTabLayout) rootView.findViewById(R.id.sliding_tab_layout);
        viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
        backLayout = (HoroscopesBackLayout) rootView.findViewById(R.id.horoscope_back_layout);
    }

    @Override
    public final void onViewCreated(@Nullable Bundle savedInstanceState, View rootView) {
        Zodiac zodiac = SignFactory.INSTANCE.getCurrentZodiac();
        topView.setCurrentZodiac(zodiac);
        topView.startVipAnimation();

        // Builds the pager on first creation. Configuration changes go through the same path.
        onRetry();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChooseZodiacResult(SerializationUtils var) {
        Zodiac zodiac = SignFactory.INSTANCE.getCurrentZodiac();
        // A null sign leaves the sign already shown in the top view.
        if (zodiac != null) {
            topView.setCurrentZodiac(zodiac);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSbuViewUpdate(ErrorDialogFragments var) {
        topView.startVipAnimation();
    }

    @Override
    public final void onSupportVisible() {
        super.onSupportVisible();

        dataManager.start();   // 开启计时器
        EventAgent.trackTabShow("horoscope");

        topView.startVipAnimation(); // 启动vip动画
        topView.resumeVipAnimation();

        backLayout.startRotation(); // 启动背景动画
    }

    @Override
    public final void onSupportInvisible() {
        super.onSupportInvisible();

        dataManager.pause();

        topView.pauseVipAnimation();
        backLayout.pauseRotation();
    }

    @Override
    public final void onLazyLoad() {
        super.onLazyLoad();
        // The isPaused check prevents a second pause call on a timer that is already paused.
        if (!dataManager.isPaused()) dataManager.pause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVpPageChangeWhenFunctionBannerClick(com.android.lib.soha.R var) {
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Re-reads the sign, then rebuilds the pager and tabs, so titles and pages come from the
        // resources of the new configuration.
        Zodiac currentZodiac = SignFactory.INSTANCE.getCurrentZodiac();
        topView.setCurrentZodiac(currentZodiac);

        onRetry();
    }

    private void onRetry() {
        // The timer is created only once per instance, so rebuilding the pager keeps the same
        // timer running.
        if (dataManager == null)
            dataManager = EventAgent.startPageTimer("horoscope");

        topView.setDelegate(this);

        // The order of titles must match the order of the fragments below: title i labels page i.
        // trackTabSelected uses the same indices, 0 through 4.
        int[] tabNames = {R.string.gh, R.string.gi, R.string.gl, R.string.gj, R.string.gk};
        List<CoreDelegate> fragments = new ArrayList<>();
        fragments.add(new TodayDelegate());
        fragments.add(new TomorrowDelegate());
        fragments.add(new WeeklyDelegate());
        fragments.add(new MonthDelegate());
        fragments.add(new YearDelegate());
        HoroscopesPagerAdapter adapter = new HoroscopesPagerAdapter(getHostActivity(), getChildFragmentManager(), tabNames, fragments);

        viewPager.setAdapter(adapter);
        // With a limit of 5 (the page count), every page is kept alive, so swiping never recreates
        // a page or reloads its data.
        viewPager.setOffscreenPageLimit(fragments.size()); // 预加载

        tabLayout.setViewPager(viewPager);
        viewPager.setPageTransformer(false, new AlphaPageTransformer((byte) 0)); // 添加透明度依赖的位移动画效果
        viewPager.setCurrentItem(0); //设置打开默认页面
        //默认tab样式与选中后tab样式
        tabLayout.getTitleView(0).setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        updateTabStyles(0, tabNames);

        // Drops the listener from an earlier build. Without this, each configuration change would
        // add one more listener, and each page change would restyle the tabs several times.
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new HoroscopePageChangeListener(this, tabNames);
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * Gives the selected tab 15sp bold text and every other tab 12sp regular text. For example,
     * position 2 makes tab 2 bold at 15sp, and tabs 0, 1, 3 and 4 get 12sp. The tab strip must
     * have at least tabNames.length titles.
     */
    private void updateTabStyles(int position, int[] tabNames) {
        for (int i = 0; i < tabNames.length; i++) {
            tabLayout.getTitleView(i).setTextSize(TypedValue.COMPLEX_UNIT_SP, position == i ? 15 : 12);
            if (position == i) {
                tabLayout.getTitleView(i).setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                tabLayout.getTitleView(i).setTypeface(Typeface.DEFAULT);
            }
        }
    }

    // Reports which horoscope tab was selected
    static void trackTabSelected(int position) {
        // Positions 0–4 match the page order built in onRetry. Any other position sends no event.
        switch (position) {
            case 0:
                EventAgent.trackTabClick("horo_today");
                return;
            case 1:
                EventAgent.trackTabClick("horo_tomorrow");
                return;
            case 2:
                EventAgent.trackTabClick("horo_weekly");
                return;
            case 3:
                EventAgent.trackTabClick("horo_monthly");
                return;
            case 4:
                EventAgent.trackTabClick("horo_yearly");
                break;
            default:
                break;
        }
    }
}
