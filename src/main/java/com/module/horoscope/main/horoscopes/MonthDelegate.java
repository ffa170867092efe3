/*
 * Shows the monthly horoscope for the current sign in five sections: overall, love, career, wealth
 * and health. onViewCreated wires the retry button, creates the page timer, writes the month name
 * into the overall header and starts a load. The load switches the state view to state 3, then
 * requests data through DialogUtils.loadFortune with a MonthDataCallback. applyMonthData switches
 * the view to state 0 and fills the sections. A sign change scrolls to the top and reloads, and a
 * text-size event re-applies sizes to all five sections.
 */
package com.module.horoscope.main.horoscopes;

import android.arch.lifecycle.EventAgent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.amazon.utils.Response;
import com.amazon.utils.TimeUtils;
import com.module.horoscope.app.MainApp;
import com.module.horoscope.main.MainNestScrollView;
import com.module.horoscope.net.starparty.bean.DailyFortuneInfo;
import com.module.horoscope.net.starparty.bean.MonthlyYunShi;
import com.module.horoscope.util.ImageUtils;
import com.module.horoscope.widget.MultiStateView;
import com.ui.core.delegate.CoreDelegate;

import faceapp.aging.ai.face.scanner.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DialogUtils;
import unnamed.SessionEvent;
import unnamed.SerializationUtils;
import unnamed.SignFactory;
import unnamed.Zodiac;

public class MonthDelegate extends CoreDelegate {

    /**
     * Package-visible, unlike scrollView, so other classes in this package can reach these views.
     */
    MultiStateView stateView;
    FortuneContentLayout overallLayout;
    FortuneContentLayout loveLayout;
    FortuneContentLayout careerLayout;
    FortuneContentLayout wealthLayout;
    FortuneContentLayout healthLayout;
    private MainNestScrollView scrollView;
    private SessionEvent dataManager = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public final Object getLayoutId() {
        return R.layout.bk;
    }

    @Override
    public final void initViews(View rootView) {
        stateView = (MultiStateView) rootView.findViewById(R.id.month_state_view);
        scrollView = (MainNestScrollView) rootView.findViewById(R.id.month_scroll_view);
        overallLayout = (FortuneContentLayout) rootView.findViewById(R.id.overll);
        loveLayout = (FortuneContentLayout) rootView.findViewById(R.id.love);
        careerLayout = (FortuneContentLayout) rootView.findViewById(R.id.career);
        wealthLayout = (FortuneContentLayout) rootView.findViewById(R.id.wealth);
        healthLayout = (FortuneContentLayout) rootView.findViewById(R.id.health);

        // Links scroll tracking for this page under the "horo_monthly" key.
        scrollView.bindScrollTracking(getHostActivity(), "horo_monthly");
    }

    @Override
    public final void onViewCreated(@Nullable Bundle savedInstanceState, View rootView) {
        // State 1 holds the retry button. The null check covers a state view that has no view for
        // that state.
        View errorView = stateView.getView(1);
        if (errorView != null)
            errorView.findViewById(R.id.retry).setOnClickListener(new MonthlyClickListener(this));

        // Created once per instance, then started, paused and ended by the visibility and destroy
        // callbacks below.
        if (dataManager == null)
            dataManager = EventAgent.startPageTimer("horo_monthly");
        updateMonthTitle();
        loadMonthlyData();
    }

    @Override
    public final void onSupportVisible() {
        super.onSupportVisible();
        EventAgent.trackTabShow("horo_monthly");
        dataManager.start();
    }

    @Override
    public final void onSupportInvisible() {
        super.onSupportInvisible();
        dataManager.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        dataManager.end();
    }

    final void updateMonthTitle() {
        // The "MMMM" pattern asks for the full month name of the current date. It is set once
        // here, not on each data load.
        String monthString = com.module.horoscope.util.AppUtils.formatDate(TimeUtils.getCurrentDate(), "MMMM");
        overallLayout.setDateText(MainApp.getAppContext().getResources().getColor(R.color.cf), monthString);
    }

    private void loadMonthlyData() {
        Zodiac zodiac = SignFactory.INSTANCE.getCurrentZodiac();
        // Without a sign, the method returns before touching the state view, so the page keeps
        // whatever it showed before.
        if (zodiac == null)
            return;

        stateView.setViewState(3);
        // 3 is the period argument this page passes, while the tomorrow page passes 1. The
        // callback gets a reference to this delegate so it can fill in the results.
        DialogUtils.loadFortune(getContext(), zodiac, 3, new MonthDataCallback(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTextSizeModify(ImageUtils var) {
        overallLayout.applyTextSize();
        loveLayout.applyTextSize();
        careerLayout.applyTextSize();
        wealthLayout.applyTextSize();
        healthLayout.applyTextSize();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChooseZodiacResult(SerializationUtils var) {
        // Scrolls back to the top before the reload, so the new sign's text is shown from its
        // start.
        this.scrollView.scrollTo(0, 0);
        loadMonthlyData();
    }

    /**
     * Static so the callback can apply results to a given delegate. A null value leaves the state
     * view unchanged. A null monthly section still switches to state 0, but leaves the old text in
     * place.
     */
    static void applyMonthData(MonthDelegate delegate, Response response) {
        DailyFortuneInfo info = (DailyFortuneInfo) response.getValue();
        if (info != null) {
            delegate.stateView.setViewState(0);
            MonthlyYunShi monthlyYunShi = info.getMonthlyYunShi();
            if (monthlyYunShi != null) {
                String general = monthlyYunShi.getGeneral();
                String emotion = monthlyYunShi.getEmotion();
                String career = monthlyYunShi.getCareer();
                String wealth = monthlyYunShi.getWealth();
                String health = monthlyYunShi.getHealth();
                // Each section gets a title string and its own color, c0 through c4, in the same
                // order as the layouts.
                delegate.overallLayout.setFortuneText(delegate.getContext().getResources().getString(R.string.h6), general,
                        delegate.getContext().getResources().getColor(R.color.c0));
                delegate.loveLayout.setFortuneText(delegate.getContext().getResources().getString(R.string.g3), emotion,
                        delegate.getContext().getResources().getColor(R.color.c1));
                delegate.careerLayout.setFortuneText(delegate.getContext().getResources().getString(R.string.bm), career,
                        delegate.getContext().getResources().getColor(R.color.c2));
                delegate.wealthLayout.setFortuneText(delegate.getContext().getResources().getString(R.string.pc), wealth,
                        delegate.getContext().getResources().getColor(R.color.c3));
                delegate.healthLayout.setFortuneText(delegate.getContext().getResources().getString(R.string.es), health,
                        delegate.getContext().getResources().getColor(R.color.c4));
                // Health is the last section, so its dashed separator is hidden.
                delegate.healthLayout.setDashLineVisibility(View.GONE);
            }
        }
    }
}
