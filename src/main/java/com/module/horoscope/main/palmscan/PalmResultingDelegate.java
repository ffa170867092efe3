/*
 * Shows the palm analysis result from the trace id and HandAiInfo packed by newInstance. The page
 * starts with tabs and pager hidden. showResult, given a HandResultInfo, fades them in, and
 * setupResultPages shows an optional rate dialog and builds three result pages. Pages are unlocked
 * by the three rewarded flags: a reward event sets the flag for the current pager item, and a
 * matching purchase event sets all three. BackToMainListener also reads these flags when leaving.
 * The delegate is registered with EventBus from onCreate to onDestroy, and two page timers measure
 * the identify and result phases.
 */
package com.module.horoscope.main.palmscan;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.arch.lifecycle.EventAgent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.view.View;

import com.amazon.utils.ImageRouter;
import com.flyco.tablayout.SlidingTabLayout;
import com.module.horoscope.SbuResultEvent;
import com.module.horoscope.ad.AdSwitches;
import com.module.horoscope.app.MainApp;
import com.module.horoscope.dialog.ConfirmDialog;
import com.module.horoscope.dialog.DialogCallbackAdapter;
import com.module.horoscope.main.MainDelegate;
import com.module.horoscope.main.palmscan.result.PalmResultPageDelegate;
import com.module.horoscope.main.palmscan.result.PalmResultPagerAdapter;
import com.module.horoscope.main.palmscan.view.HandLayout;
import com.module.horoscope.main.palmscan.view.PalmSbuVideoLayout;
import com.module.horoscope.net.starparty.bean.HandAiInfo;
import com.module.horoscope.net.starparty.bean.HandResultInfo;
import com.module.horoscope.widget.Finishable;
import com.module.horoscope.widget.ToolbarLayout;
import com.ui.core.delegate.CoreDelegate;

import faceapp.aging.ai.face.scanner.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.SubscriptionManager;
import unnamed.SessionEvent;
import unnamed.SubscriptionListener;
import unnamed.CameraManager;
import unnamed.RateDialog;

public class PalmResultingDelegate extends CoreDelegate implements Finishable {

    //结果数据
    ViewPager viewPager;

    //手部布局
    HandLayout handLayout;

    //数据信息
    HandAiInfo handAiInfo = null;
    /**
     * Trace id read from ARG_ID in onCreate; null when no arguments were set.
     */
    public String resultId = null;

    /**
     * Assigned in onViewCreated, which must run before onDestroy or onFragmentResult use it.
     */
    SubscriptionManager scanManager = null;

    //页面信息
    private AppBarLayout appBarLayout;
    private ToolbarLayout toolbarLayout;

    SlidingTabLayout tabLayout;
    PalmSbuVideoLayout videoLayout;
    /**
     * A single listener instance, so onFragmentResult installs the same PalmIdentifyCallback
     * again.
     */
    private SubscriptionListener callback = new PalmIdentifyCallback(this);

    /**
     * Page timers created once in onViewCreated; the null checks there keep a recreated view from
     * starting new timers.
     */
    private SessionEvent identifyLoader = null;
    private SessionEvent resultLoader = null;

    /**
     * String resources for the three tab titles, in pager order, passed to PalmResultPagerAdapter.
     */
    final int[] tabTitles = new int[]{
            R.string.kz,
            R.string.l0,
            R.string.l1
    };

    //激励标记
    boolean rewardedFirst = false;
    /**
     * rewardedFirst, rewardedSecond and rewardedThird mark pages 0, 1 and 2 as unlocked.
     * afterReward sets one of them, onSbuResult sets all, and BackToMainListener reads them.
     */
    boolean rewardedSecond = false;
    boolean rewardedThird = false;

    @Override
    public final Object getLayoutId() {
        return R.layout.bp;
    }

    /**
     * New instance palm resulting delegate.
     *
     * @param id   the id
     * @param info the info
     * @return the palm resulting delegate
     */
    public static PalmResultingDelegate newInstance(String id, HandAiInfo info) {
        // The keys must match the ones onCreate reads. HandAiInfo travels as a Serializable.
        Bundle args = new Bundle();
        args.putString("ARG_ID", id);
        args.putSerializable("ARG_HAND_AI_INFO", info);
        PalmResultingDelegate fragment = new PalmResultingDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with unregister in onDestroy. While registered, the three @Subscribe methods
        // receive events on the main thread.
        EventBus.getDefault().register(this);

        Bundle arguments = getArguments();
        // setupResultPages calls handAiInfo.isLeft(), so a delegate that is to show pages needs
        // these arguments.
        if (arguments != null) {
            resultId = arguments.getString("ARG_ID");
            handAiInfo = (HandAiInfo) arguments.getSerializable("ARG_HAND_AI_INFO");
        }
    }


    @Override
    public final void initViews(View root) {
        toolbarLayout = root.findViewById(R.id.palm_resulting_toolbar_layout);
        appBarLayout = root.findViewById(R.id.palm_resulting_app_bar_layout);

        handLayout = root.findViewById(R.id.palm_resulting_hand_layout);

        tabLayout = root.findViewById(R.id.palm_resulting_tab_layout);
        viewPager = root.findViewById(R.id.palm_resulting_vp);

        videoLayout = root.findViewById(R.id.palm_sbu_video_layout);

        LinearLayoutCompat videoLayoutView = videoLayout.findViewById(R.id.video_layout);
        LinearLayoutCompat sbuLayoutView = videoLayout.findViewById(R.id.sbu_layout);

        // The video area and the sbu area of the video layout each get their own click listener
        // bound to this delegate.
        videoLayoutView.setOnClickListener(new PalmVideoClickListener(this));
        sbuLayoutView.setOnClickListener(new PalmResultClickListener(this));
    }

    @Override
    public final void onViewCreated(@Nullable Bundle savedInstanceState, View view) {
        if (identifyLoader == null) {
            identifyLoader = EventAgent.startPageTimer("palm identify");
        }

        if (resultLoader == null) {
            resultLoader = EventAgent.startPageTimer("palm scan result");
        }

        toolbarLayout.setTitle(R.string.q0);
        toolbarLayout.setOnBackClickListener(this);
        // Gives the hand layout its data and registers this delegate on it. The exit paths later
        // call clearResultingDelegate to detach it.
        handLayout.setHandInfo(handAiInfo).setResultingDelegate(this);

        // Until a result is shown, the app bar does not scroll, the video layout is gone, and the
        // tabs and pager are invisible at alpha 0. showResult then animates them in from these
        // values.
        setAppBarScrollable(false);
        videoLayout.setVisibility(View.GONE);

        tabLayout.setVisibility(View.INVISIBLE);
        viewPager.setVisibility(View.INVISIBLE);

        tabLayout.setAlpha(0f);
        viewPager.setAlpha(0f);

        // Installs PalmIdentifyCallback as the purchase listener, then refreshes the subscription
        // manager.
        scanManager = SubscriptionManager.getInstance();
        scanManager.setListener(callback);
        scanManager.refresh();

        AdSwitches.isNativeEnabled();
        AdSwitches.isBannerEnabled();
    }

    @Override
    public final void onInvisible() {
        super.onInvisible();
        EventAgent.trackPalmIdentifyPage();
        // Relies on onViewCreated having created identifyLoader.
        identifyLoader.pause();
    }

    @Override
    public final void onVisible() {
        super.onVisible();
        // Each timer resumes only if it is paused, so a running timer is left untouched.
        if (identifyLoader.isPaused()) {
            identifyLoader.resume();
        }

        if (resultLoader.isPaused()) {
            resultLoader.resume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        //销毁监听代码
        scanManager.clearListener();

        // A timer is ended only if it has counted time; an elapsed time of exactly 0 skips end().
        if (identifyLoader != null && identifyLoader.getElapsedTime() != 0L) {
            identifyLoader.end();
        }

        if (resultLoader != null && resultLoader.getElapsedTime() != 0L) {
            resultLoader.end();
        }
    }

    @Override
    public final void onFinish() {
        // The toolbar back button and the system back both open the exit dialog.
        showExitDialog();
    }

    @Override
    public final boolean onBackPressed() {
        showExitDialog();
        // Returning true consumes the back press, so the page stays until the dialog's positive
        // button leaves.
        return true;
    }

    private void showExitDialog() {
        // The positive button leaves through BackToMainListener. The other callbacks keep
        // DialogCallbackAdapter's behaviour.
        new ConfirmDialog(getHostActivity())
                .setCallback(new BackToMainListener(this))
                .setTitleResource(0)
                .setMessageResource(R.string.ke)
                .setPositiveResource(R.string.qz)
                .setNegativeResource(R.string.bh)
                .setDismissible(false)
                .setBackCallbackEnabled(true)
                .show();
    }

    private void setAppBarScrollable(boolean scrollable) {
        // Only the app bar's first child gets new flags. SCROLL with EXIT_UNTIL_COLLAPSED lets it
        // scroll away down to its collapsed height, while 0 pins it. Setting the params again
        // applies the change.
        View child = appBarLayout.getChildAt(0);
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) child.getLayoutParams();
        if (scrollable) {
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL |
                    AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        } else {
            params.setScrollFlags(0);
        }
        child.setLayoutParams(params);
    }

    /**
     * Show result.
     *
     * @param info the info
     */
    public final void showResult(HandResultInfo info) {
        //防止无效页面加载数据
        if (!isAdded()) return;

        // The isAdded guard above drops a result that arrives after the delegate has left its
        // host, so nothing is animated or tracked then.
        identifyLoader.resume();

        resultLoader.pause();
        EventAgent.trackPalmScanResultPage();

        setAppBarScrollable(true);

        // Tabs and pager slide up 200 px to their resting place while fading from alpha 0 to 1.
        // All four animations run together for 650 ms.
        ObjectAnimator transAnimatorFirst = ObjectAnimator.ofFloat(tabLayout, "translationY", 200, 0);
        ObjectAnimator alphaAnimatorFirst = ObjectAnimator.ofFloat(tabLayout, "alpha", 0, 1);

        ObjectAnimator transAnimatorSecond = ObjectAnimator.ofFloat(viewPager, "translationY", 200, 0);
        ObjectAnimator alphaAnimatorSecond = ObjectAnimator.ofFloat(viewPager, "alpha", 0, 1);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(650L);
        animatorSet.playTogether(transAnimatorFirst, alphaAnimatorFirst, transAnimatorSecond,
                alphaAnimatorSecond);
        // PalmResultAnimatorListener receives this delegate and info to act on the animation's
        // events.
        animatorSet.addListener(new PalmResultAnimatorListener(this, info));
        animatorSet.start();
    }

    @Override
    public final void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);

        //重新添加支付监听
        if (requestCode == 2601) {
            // Only request code 2601 reinstalls PalmIdentifyCallback as the purchase listener.
            scanManager.setListener(callback);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void afterCancel(EventAgent re) {
        // A cancel event makes the video layout recompute its own visibility.
        videoLayout.refreshVisibility();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void afterReward(ImageRouter re) {
        // A reward unlocks only the page being viewed: items 0, 1 and 2 set the matching flag, and
        // any other index changes nothing. For example, a reward on the second tab (item 1) sets
        // rewardedSecond.
        videoLayout.setVisibility(View.GONE);

        switch (viewPager.getCurrentItem()) {
            case 0:
                rewardedFirst = true;
                break;
            case 1:
                rewardedSecond = true;
                break;
            case 2:
                rewardedThird = true;
                break;
            default:
                break;
        }
    }

    //用于开启所有的锁
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSbuResult(SbuResultEvent re) {
        // Only a "palm scan" result with code -1 counts, which is the code
        // PalmIdentifyCallback.onPurchased sends.
        if (TextUtils.equals(re.getTag(), "palm scan") && re.getCode() == -1) {
            videoLayout.setVisibility(View.GONE);

            rewardedFirst = true;
            rewardedSecond = true;
            rewardedThird = true;
        }
    }

    public final void showConfirmDialog(DialogCallbackAdapter callback) {
        // Wraps the given callback in ExitDialogListener. Unlike the exit dialog, back callbacks
        // are disabled here.
        new ConfirmDialog(getHostActivity())
                .setCallback(new ExitDialogListener(this, callback))
                .setTitleResource(R.string.dd)
                .setMessageResource(R.string.j_)
                .setPositiveResource(R.string.q8)
                .setNegativeResource(R.string.ew)
                .setDismissible(false)
                .setBackCallbackEnabled(false)
                .show();
    }

    /**
     * Back on the rate-to-unlock dialog leaves the result for the main page.
     */
    static void onDialogCancel(PalmResultingDelegate delegate) {
        // Same steps as ExitDialogListener's negative button: detach the hand layout, open the
        // main page, then show the recommend dialog.
        delegate.handLayout.clearResultingDelegate();
        delegate.start(MainDelegate.class);
        EventAgent.showRecommendDialog(delegate.getHostActivity(), "palm scan");
    }

    //弹出解锁弹窗并加载结果页面
    static void setupResultPages(PalmResultingDelegate delegate, HandResultInfo info) {
        // One RateDialog, not dismissible, shown in at most one of the two branches below.
        RateDialog dialog = new RateDialog(delegate.getHostActivity(), "palm scan");
        dialog.setDismissible(false);
        // The rate-to-unlock dialog comes before the rate dialog of an unlocked result. With neither, the video layout sets
        // its own visibility.
        if (CameraManager.getInstance().shouldShow()) {
            // While the rate-to-unlock dialog is up, the video layout is hidden, and
            // PalmResultDialogListener handles the dialog's buttons and back.
            delegate.videoLayout.setVisibility(View.GONE);
            dialog.setCallback(new PalmResultDialogListener(delegate)).setBackCallbackEnabled(true).show();
            EventAgent.trackGpRateShow("palm scan", 0);
        } else if (CameraManager.getInstance().shouldShowForSubscriber()) {
            // This branch sets no listener and disables back callbacks, and the show is tracked
            // with type 1 instead of 0.
            dialog.setBackCallbackEnabled(false).show();
            EventAgent.trackGpRateShow("palm scan", 1);
        } else {
            delegate.videoLayout.refreshVisibility();
        }

        // Three pages for indices 0 to 2, matching tabTitles and the three rewarded flags, all
        // built from the same info and hand side.
        List<PalmResultPageDelegate> pages = new ArrayList<>(3);
        pages.add(PalmResultPageDelegate.newInstance(delegate.handAiInfo.isLeft(), info, 0));
        pages.add(PalmResultPageDelegate.newInstance(delegate.handAiInfo.isLeft(), info, 1));
        pages.add(PalmResultPageDelegate.newInstance(delegate.handAiInfo.isLeft(), info, 2));

        PalmResultPagerAdapter adapter = new PalmResultPagerAdapter(MainApp.getAppContext(),
                delegate.getChildFragmentManager(), delegate.tabTitles, pages);
        delegate.viewPager.setAdapter(adapter);
        // The offscreen limit equals the page count, 3, so every page stays created while the user
        // switches tabs.
        delegate.viewPager.setOffscreenPageLimit(pages.size());
        delegate.tabLayout.setViewPager(delegate.viewPager);
        delegate.viewPager.addOnPageChangeListener(new PalmPageChangeListener(delegate));

        // Tracking reads the visibility set above. The sub button show is logged only while page 0
        // is still locked.
        if (delegate.videoLayout.getVideoLayoutVisibility() == View.VISIBLE) {
            EventAgent.trackVideoButtonClick("palm_line");
        }

        if (delegate.videoLayout.getSbuLayoutVisibility() == View.VISIBLE && !delegate.rewardedFirst) {
            EventAgent.trackSubButtonShow("palm_line");
        }
    }
}
