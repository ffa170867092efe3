/*
 * Yearly horoscope page, structured like WeeklyDelegate. EventBus registration spans onCreate to
 * onDestroy. onViewCreated wires retry, starts a page timer once and requests the yearly fortune
 * for the current zodiac. applyYearlyData turns a response into the page: it sets the state view
 * to 0, writes love, career, health and wealth text with their best-month lines into four
 * FortuneContentLayouts, and stamps the love section with the current year.
 */
package com.module.horoscope.main.horoscopes;

import android.arch.lifecycle.EventAgent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.amazon.utils.Response;
import com.module.horoscope.main.MainNestScrollView;
import com.module.horoscope.net.starparty.bean.DailyFortuneInfo;
import com.module.horoscope.net.starparty.bean.YearlyYunShi;
import com.module.horoscope.util.ImageUtils;
import com.module.horoscope.widget.MultiStateView;
import com.ui.core.delegate.CoreDelegate;

import faceapp.aging.ai.face.scanner.R;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DialogUtils;
import unnamed.SerializationUtils;
import unnamed.SignFactory;
import unnamed.SessionEvent;
import unnamed.Zodiac;

public class YearDelegate extends CoreDelegate {
    private MainNestScrollView scrollView;
    MultiStateView stateView;
    FortuneContentLayout loveLayout;
    FortuneContentLayout careerLayout;
    FortuneContentLayout wealthLayout;
    FortuneContentLayout healthLayout;
    /**
     * Created once in onViewCreated, then paused, resumed and ended by the visibility and destroy
     * callbacks, which assume it is non-null.
     */
    private SessionEvent loader = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public final Object getLayoutId() {
        return R.layout.cf;
    }

    @Override
    public final void initViews(View view) {
        scrollView = view.findViewById(R.id.year_scroll_view);
        stateView = view.findViewById(R.id.year_state_view);
        loveLayout = view.findViewById(R.id.love);
        careerLayout = view.findViewById(R.id.career);
        wealthLayout = view.findViewById(R.id.wealth);
        healthLayout = view.findViewById(R.id.health);

        scrollView.bindScrollTracking(getHostActivity(), "horo_yearly");
    }

    @Override
    public final void onViewCreated(@Nullable Bundle savedInstanceState, View view) {
        // The retry button lives in state 1's view; YearlyClickListener is attached only when that
        // view exists.
        View errorView = stateView.getView(1);
        if (errorView != null) {

            errorView.findViewById(R.id.retry).setOnClickListener(
                    new YearlyClickListener(YearDelegate.this));
        }

        if (loader == null) {
            loader = EventAgent.startPageTimer("horo_yearly");
        }
        loadData();
    }

    private void loadData() {
        Zodiac currentZodiac = SignFactory.getCurrentZodiac();
        if (currentZodiac == null) {
            return;
        }

        // State 3 is set before the request starts; a null zodiac above skips both this and the
        // request.
        stateView.setViewState(3);

        // 4 selects the yearly fortune
        DialogUtils.loadFortune(getContext(),currentZodiac,4,new YearDataCallback(YearDelegate.this));

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChooseZodiacResult(SerializationUtils event) {
        // Also posted by retry buttons; the page scrolls to the top and reloads for whatever
        // zodiac SignFactory now reports.
        scrollView.scrollTo(0, 0);
        loadData();
    }

    @Override
    public final void onInvisible() {
        super.onInvisible();

        // Tab show is tracked when the page becomes invisible, next to pausing the timer.
        EventAgent.trackTabShow("horo_yearly");
        loader.pause();
    }

    @Override
    public final void onVisible() {
        super.onVisible();
        loader.resume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        loader.end();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTextSizeModify(ImageUtils event) {
        loveLayout.applyTextSize();
        careerLayout.applyTextSize();
        wealthLayout.applyTextSize();
        healthLayout.applyTextSize();
    }

    /**
     * Static and package-private so code in this package can apply a response to a given delegate.
     * It does no isAdded() check of its own while every layout step reads resources through
     * getContext(), so the delegate must still be attached, as the Month and Tomorrow callbacks
     * ensure before their appliers.
     */
    static void applyYearlyData(YearDelegate delegate, Response<DailyFortuneInfo> response) {
        DailyFortuneInfo dailyFortune = response.getValue();
        // A null body returns before any change, leaving the state loadData set.
        if (dailyFortune == null) {
            return;
        }

        // State 0 is set before the yearly section is checked, so a response without it shows
        // state 0 with the layouts unchanged.
        delegate.stateView.setViewState(0);

        YearlyYunShi yearlyYunShi = dailyFortune.getYearlyYunShi();
        if (yearlyYunShi == null) {
            return;
        }

        String emotion = yearlyYunShi.getEmotion();
        String emotionMonth = yearlyYunShi.getEmotionMonth();
        String career = yearlyYunShi.getCareer();
        String careerMonth = yearlyYunShi.getCareerMonth();
        String health = yearlyYunShi.getHealth();
        String healthMonth = yearlyYunShi.getHealthMonth();
        String wealth = yearlyYunShi.getWealth();
        String wealthMonth = yearlyYunShi.getWealthMonth();
        // The year comes from the device clock, not the response, and only the love section shows
        // it.
        int year = Calendar.getInstance().get(Calendar.YEAR);

        delegate.loveLayout.setDateText(
                delegate.getContext().getResources().getColor(R.color.cf),
                String.valueOf(year));
        delegate.loveLayout.setFortuneTextRes(R.string.g3, emotion,
                delegate.getContext().getResources().getColor(R.color.c1));
        // Each best-month line is a localized label, one space, then the response's month text; a
        // null month is appended as "null" by string concatenation.
        delegate.loveLayout.setBestFortuneResult(
                delegate.getContext().getResources().getString(R.string.r2) + " " + emotionMonth);

        delegate.careerLayout.setFortuneTextRes(R.string.bm, career,
                delegate.getContext().getResources().getColor(R.color.c2));
        delegate.careerLayout.setBestFortuneResult(
                delegate.getContext().getResources().getString(R.string.r0) + " " + careerMonth);

        delegate.healthLayout.setFortuneTextRes(R.string.p8, health,
                delegate.getContext().getResources().getColor(R.color.c4));
        delegate.healthLayout.setBestFortuneResult(
                delegate.getContext().getResources().getString(R.string.r1) + " " + healthMonth);
        // Only the health section hides its dash line.
        delegate.healthLayout.setDashLineVisibility(View.GONE);

        delegate.wealthLayout.setFortuneTextRes(R.string.pc, wealth,
                delegate.getContext().getResources().getColor(R.color.c3));
        delegate.wealthLayout.setBestFortuneResult(
                delegate.getContext().getResources().getString(R.string.r3) + " " + wealthMonth);
    }
}
