/*
 * Weekly horoscope page. onCreate registers it on the default EventBus and onDestroy unregisters
 * it. initViews binds the views, then onViewCreated wires the retry button, starts a page timer
 * once and requests the weekly fortune for the current zodiac. WeeklyDataCallback then writes the
 * result back into the package-visible views and text fields. Zodiac-change and text-size events
 * are delivered on the main thread.
 */
package com.module.horoscope.main.horoscopes;

import android.arch.lifecycle.EventAgent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.module.horoscope.main.MainNestScrollView;
import com.module.horoscope.util.ImageUtils;
import com.module.horoscope.widget.MultiStateView;
import com.ui.core.delegate.CoreDelegate;

import faceapp.aging.ai.face.scanner.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DialogUtils;
import unnamed.SerializationUtils;
import unnamed.SignFactory;
import unnamed.SessionEvent;
import unnamed.Zodiac;

public class WeeklyDelegate extends CoreDelegate {
    private MainNestScrollView scrollView;
    MultiStateView stateView;
    FortuneContentLayout summaryLayout;
    FortuneContentLayout bestThemeLayout;
    FortuneContentLayout worstThemeLayout;
    /**
     * Created once in onViewCreated; onVisible, onInvisible and onDestroy dereference it, so they
     * rely on onViewCreated having run first.
     */
    private SessionEvent loader = null;

    /**
     * Latest weekly texts, written by WeeklyDataCallback before it fills the layouts.
     */
    String summary;
    String bestTheme;
    String worstTheme;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public final Object getLayoutId() {
        return R.layout.cd;
    }

    @Override
    public final void initViews(View view) {
        scrollView = view.findViewById(R.id.weekly_scroll_view);
        stateView = view.findViewById(R.id.weekly_state_view);
        summaryLayout = view.findViewById(R.id.summary);
        bestThemeLayout = view.findViewById(R.id.best_theme);
        worstThemeLayout = view.findViewById(R.id.worst_theme);

        scrollView.bindScrollTracking(getHostActivity(), "horo_weekly");
    }

    @Override
    public final void onViewCreated(@Nullable Bundle savedInstanceState, View view) {
        // State 1's view carries the retry button; if getView(1) returns null no retry listener is
        // attached.
        View errorView = stateView.getView(1);
        if (errorView != null) {

            errorView.findViewById(R.id.retry).setOnClickListener(
                    new WeeklyRetryClickListener(WeeklyDelegate.this));
        }

        if (loader == null) {
            loader = EventAgent.startPageTimer("horo_weekly");
        }
        loadData();
    }

    private void loadData() {
        Zodiac currentZodiac = SignFactory.getCurrentZodiac();
        // With no current zodiac nothing is requested and the view state stays as it was.
        if (currentZodiac == null) {
            return;
        }

        // State 3 is shown before the request; the callback moves it to 0 when data arrives or 1
        // on error.
        stateView.setViewState(3);

        // 2 selects the weekly fortune
        DialogUtils.loadFortune(getContext(),currentZodiac,2,new WeeklyDataCallback(WeeklyDelegate.this));

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChooseZodiacResult(SerializationUtils event) {
        // Retry clicks post this same event; the scroll resets so reloaded content starts from the
        // top.
        scrollView.scrollTo(0,0);
        loadData();
    }

    @Override
    public final void onInvisible() {
        super.onInvisible();

        // The tab-show event is recorded when the page becomes invisible, alongside pausing the
        // timer.
        EventAgent.trackTabShow("horo_weekly");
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
        summaryLayout.applyTextSize();
        bestThemeLayout.applyTextSize();
        worstThemeLayout.applyTextSize();
    }
}
