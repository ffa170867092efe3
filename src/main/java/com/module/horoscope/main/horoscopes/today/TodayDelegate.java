/*
 * Shows today's fortune for the current zodiac in four sections inside a multi-state view. The bus
 * registration made in onCreate is removed in onDestroy, and the page timer started in
 * onViewCreated is resumed and paused as the page shows or hides, then ended on destroy.
 * onViewCreated wires the retry button and calls onRetry, which sets the loading state and hands a
 * TodayFortuneCallback to the fortune loader, and that callback fills the sections. Retry taps and
 * zodiac changes reach the same onRetry through the bus.
 */
package com.module.horoscope.main.horoscopes.today;

import android.arch.lifecycle.EventAgent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;

import com.module.horoscope.main.MainNestScrollView;
import com.module.horoscope.main.horoscopes.FortuneContentLayout;
import com.module.horoscope.util.ImageUtils;
import com.module.horoscope.widget.MultiStateView;
import com.ui.core.bottom.BottomItemDelegate;

import faceapp.aging.ai.face.scanner.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DialogUtils;
import unnamed.SessionEvent;
import unnamed.SerializationUtils;
import unnamed.SignFactory;
import unnamed.Zodiac;

public class TodayDelegate extends BottomItemDelegate {
    /**
     * Page timer handle, used by the visibility and destroy callbacks once onViewCreated has set
     * it.
     */
    private SessionEvent subscription = null;

    private Zodiac fortuneData;
    private LinearLayoutCompat contentLayout;
    /**
     * Package-visible, like the four section layouts, so TodayFortuneCallback can switch states
     * and fill the sections directly.
     */
    MultiStateView stateView;
    private MainNestScrollView scrollView;

    FortuneContentLayout generalLayout;
    FortuneContentLayout emotionLayout;
    FortuneContentLayout careerLayout;
    FortuneContentLayout wealthLayout;

    @Override public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
        subscription.end();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBus.getDefault().register(this);
    }

    @Override
    public final Object getLayoutId() {
        return R.layout.c7;
    }

    @Override
    public final void initViews(View rootView) {
        stateView = (MultiStateView) rootView.findViewById(R.id.today_state_view);
        scrollView = (MainNestScrollView) rootView.findViewById(R.id.today_scroll_view);
        contentLayout = (LinearLayoutCompat) rootView.findViewById(R.id.today_content_layout);
        scrollView.bindScrollTracking(getHostActivity(), "horo_today");

        generalLayout = (FortuneContentLayout) rootView.findViewById(R.id.today_general_layout);
        emotionLayout = (FortuneContentLayout) rootView.findViewById(R.id.today_emotion_layout);
        careerLayout = (FortuneContentLayout) rootView.findViewById(R.id.today_career_layout);
        wealthLayout = (FortuneContentLayout) rootView.findViewById(R.id.today_wealth_layout);
    }

    @Override
    public final void onViewCreated(@Nullable Bundle savedInstanceState, View view) {
        // The null check keeps a recreated view from starting a second page timer for the same
        // fragment.
        if (subscription == null) {
            subscription = EventAgent.startPageTimer("horo_today");
        }

        // Load retry button.
        final View failedLayout = stateView.getView(1);
        if (failedLayout != null) {
            failedLayout.findViewById(R.id.retry).setOnClickListener(new RetryClickListener(this));
        }

        // Load ui layout.
        onRetry();
    }

    private void onRetry() {
        SignFactory signFactory = SignFactory.INSTANCE;
        fortuneData = SignFactory.getCurrentZodiac();
        // With no current zodiac the method returns before touching the state view, so whatever
        // state is showing stays.
        if (fortuneData == null) {
            return;
        }

        // Set loading value.
        stateView.setViewState(3);

        DialogUtils.loadFortune(getContext(), fortuneData, 0,
                new TodayFortuneCallback(this));
    }

    @Override public final void onSupportVisible() {
        super.onSupportVisible();

        subscription.resume();

        EventAgent.trackTabShow("horo_today");
    }

    @Override public final void onSupportInvisible() {
        super.onSupportInvisible();

        subscription.pause();
    }

    /**
     * Runs on the main thread because it scrolls and reloads views; RetryClickListener posts this
     * event type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChooseZodiacResult(SerializationUtils event) {
        scrollView.scrollTo(0, 0);
        onRetry();
    }

    /**
     * Each of the four sections reapplies its text size when an ImageUtils event is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTextSizeModify(ImageUtils event) {
        generalLayout.applyTextSize();
        emotionLayout.applyTextSize();
        careerLayout.applyTextSize();
        wealthLayout.applyTextSize();
    }
}
