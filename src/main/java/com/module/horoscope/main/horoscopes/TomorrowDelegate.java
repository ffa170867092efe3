/*
 * Shows tomorrow's horoscope for the current sign in four sections: general, emotion, career and
 * wealth. onViewCreated creates the page timer, wires the retry button and starts a load. The load
 * stores the sign, switches the state view to 3 and calls DialogUtils.loadFortune with period 1
 * and a TomorrowDataCallback. applyTomorrowData switches the view to state 0, writes tomorrow's
 * date into the general header and fills the sections. EventBus events reload the page on a sign
 * change and re-apply text sizes on a text-size change.
 */
package com.module.horoscope.main.horoscopes;

import android.arch.lifecycle.EventAgent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;

import com.amazon.utils.Response;
import com.amazon.utils.TimeUtils;
import com.module.horoscope.main.MainNestScrollView;
import com.module.horoscope.net.starparty.bean.DailyFortuneInfo;
import com.module.horoscope.net.starparty.bean.OneDayYunShi;
import com.module.horoscope.util.ImageUtils;
import com.module.horoscope.widget.MultiStateView;
import com.ui.core.delegate.CoreDelegate;

import faceapp.aging.ai.face.scanner.R;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DialogUtils;
import unnamed.SessionEvent;
import unnamed.SerializationUtils;
import unnamed.SignFactory;
import unnamed.Zodiac;

public class TomorrowDelegate extends CoreDelegate {

    /**
     * Package-visible so other classes in this package can reach these views. The other fields
     * stay private.
     */
    MultiStateView stateView;
    FortuneContentLayout generalLayout;
    FortuneContentLayout emotionLayout;
    FortuneContentLayout careerLayout;
    FortuneContentLayout wealthLayout;
    private LinearLayoutCompat contentLayout;
    private MainNestScrollView scrollView;
    private SessionEvent dataManager = null;
    private Zodiac zodiac;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        dataManager.end();
    }

    @Override
    public final Object getLayoutId() {
        return R.layout.ca;
    }

    @Override
    public final void initViews(View rootView) {
        stateView = (MultiStateView) rootView.findViewById(R.id.tomorrow_state_view);
        scrollView = (MainNestScrollView) rootView.findViewById(R.id.tomorrow_scroll_view);
        contentLayout = (LinearLayoutCompat) rootView.findViewById(R.id.tomorrow_content_layout);
        generalLayout = (FortuneContentLayout) rootView.findViewById(R.id.tomorrow_general_layout);
        emotionLayout = (FortuneContentLayout) rootView.findViewById(R.id.tomorrow_emotion_layout);
        careerLayout = (FortuneContentLayout) rootView.findViewById(R.id.tomorrow_career_layout);
        wealthLayout = (FortuneContentLayout) rootView.findViewById(R.id.tomorrow_wealth_layout);
        // Links scroll tracking for this page under the "horo_tomorrow" key.
        scrollView.bindScrollTracking(getHostActivity(), "horo_tomorrow");
    }

    @Override
    public final void onViewCreated(@Nullable Bundle savedInstanceState, View rootView) {
        // Only one timer is created per instance. onSupportVisible, onSupportInvisible and
        // onDestroy all call it, so it must exist before any of them runs.
        if (dataManager == null)
            dataManager = EventAgent.startPageTimer("horo_tomorrow");

        // State 1 holds the retry button. The null check covers a state view that has no view for
        // that state.
        View errorView = stateView.getView(1);
        if (errorView != null)
            errorView.findViewById(R.id.retry).setOnClickListener(new TomorrowRetryClickListener(this));

        loadTomorrowData();
    }

    private void loadTomorrowData() {
        // The sign is read again on every load, so a reload after a sign change uses the new sign.
        this.zodiac = SignFactory.INSTANCE.getCurrentZodiac();
        // With no sign chosen, the method returns before touching the state view, and the page
        // keeps its previous state.
        if (this.zodiac == null)
            return;

        stateView.setViewState(3);

        // 1 is the period argument this page passes, while the monthly page passes 3.
        DialogUtils.loadFortune(getContext(), this.zodiac, 1, new TomorrowDataCallback(this));
    }

    @Override
    public final void onSupportVisible() {
        super.onSupportVisible();

        dataManager.start();   // 开启计时器

        EventAgent.trackTabShow("horo_tomorrow");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChooseZodiacResult(SerializationUtils var) {
        // Returns to the top before reloading, so the new sign's text is shown from its start.
        this.scrollView.scrollTo(0, 0);
        loadTomorrowData();
    }

    @Override
    public final void onSupportInvisible() {
        super.onSupportInvisible();
        dataManager.pause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTextSizeModify(ImageUtils var) {
        generalLayout.applyTextSize();
        emotionLayout.applyTextSize();
        careerLayout.applyTextSize();
        wealthLayout.applyTextSize();
    }

    /**
     * Static so the callback can apply results to a given delegate. If the response or its
     * tomorrow section is null, nothing changes and the state view stays as it was.
     */
    static void applyTomorrowData(TomorrowDelegate delegate, Response response) {
        DailyFortuneInfo info = (DailyFortuneInfo) response.getValue();
        OneDayYunShi tomorrowYunShi = info == null ? null : info.getTomorrowYunShi();
        if (tomorrowYunShi != null) {
            delegate.stateView.setViewState(0);
            String general = tomorrowYunShi.getGeneral();
            FortuneContentLayout layout = delegate.generalLayout;
            int color = delegate.getResources().getColor(R.color.cf);
            // Tomorrow's date for the header
            Calendar calendar = Calendar.getInstance();
            // Adds one day to the current date. Calendar rolls over month and year ends, so the
            // last day of a month becomes the first day of the next.
            calendar.setTime(TimeUtils.getCurrentDate());
            calendar.add(Calendar.DATE, 1);
            // The "dd MMM, yyyy" pattern gives a two-digit day, a short month name and a
            // four-digit year.
            layout.setDateText(color, com.module.horoscope.util.AppUtils.formatDate(calendar.getTime(), "dd MMM, yyyy"));
            // Each section gets a title resource and its own color, c0 through c3, in layout
            // order.
            delegate.generalLayout.setFortuneTextRes(R.string.h6, general, delegate.getResources().getColor(R.color.c0));
            String emotion = tomorrowYunShi.getEmotion();
            delegate.emotionLayout.setFortuneTextRes(R.string.g3, emotion, delegate.getResources().getColor(R.color.c1));
            String career = tomorrowYunShi.getCareer();
            delegate.careerLayout.setFortuneTextRes(R.string.bm, career, delegate.getResources().getColor(R.color.c2));
            String wealth = tomorrowYunShi.getWealth();
            delegate.wealthLayout.setFortuneTextRes(R.string.pc, wealth, delegate.getResources().getColor(R.color.c3));
            // Wealth is the last section here, so its dashed separator is hidden.
            delegate.wealthLayout.setDashLineVisibility(View.GONE);
        }
    }
}
