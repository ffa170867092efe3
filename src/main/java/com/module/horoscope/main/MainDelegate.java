/*
 * Main screen that hosts two bottom tabs, features and horoscope, and handles back presses. The
 * horoscope tab opens only once a zodiac sign is set: without one it starts the chooser with
 * request code 1101, and onFragmentResult completes the switch on RESULT_OK. The screen registers
 * with EventBus in provideInitialPosition and unregisters in onDestroy, and a bus event resets the
 * bar to the first tab. BottomBarScrollListener drives hideBottomBar and showBottomBar through the
 * tabBarVisible flag kept here.
 */
package com.module.horoscope.main;

import android.app.Activity;
import android.arch.lifecycle.EventAgent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.module.horoscope.dialog.ConfirmDialog;
import com.module.horoscope.main.choose.ChooseZodiacDelegate;
import com.module.horoscope.main.function.FunctionDelegate;
import com.module.horoscope.main.horoscopes.HoroscopesDelegate;
import com.module.horoscope.widget.frame.FrameBitmapLoader;
import com.ui.core.BottomTabItem;
import com.ui.core.bottom.BottomItemDelegate;
import com.ui.core.bottom.v2.BaseBottomDelegateV2;
import com.ui.core.bottom.v2.BottomItemBuilder;
import com.ui.core.bottom.v2.BottomTabListener;

import faceapp.aging.ai.face.scanner.R;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.SubscriptionManager;
import unnamed.RetryBackoff;
import unnamed.SignFactory;

public class MainDelegate extends BaseBottomDelegateV2 implements BottomTabListener {

    //退出提示Dialog
    private ConfirmDialog exitDialog = null;

    //上次点击时间
    private long lastBackPressTime = 0;

    /**
     * Kept from the last tab click so onFragmentResult can select the horoscope tab view after the
     * chooser returns.
     */
    private View selectedTabView;
    private View bottomBar;
    private FrameBitmapLoader frameListener = new MainFrameListener(this);

    /**
     * Starts true to match the bar at translation 0. Only this flag, not the view, tells the
     * scroll listener the bar's state.
     */
    private boolean tabBarVisible = true;

    @Override
    public final void onViewCreated(@Nullable Bundle savedInstanceState, View rootView) {
        super.onViewCreated(savedInstanceState, rootView);
        //修改tab点击监听为本类
        this.tabClickListener = this;
        exitDialog = new ConfirmDialog(getHostActivity());
        exitDialog.setTitleResource(R.string.dn)
                .setMessageResource(R.string.dm)
                .setPositiveResource(R.string.oo)
                .setNegativeResource(R.string.bh)
                .setCallback(new ExitConfirmDialogListener(this))
                .setDismissible(false)
                .setBackCallbackEnabled(false);
        // hideBottomBar and showBottomBar need this view, so they throw if called before this line
        // runs or if the layout lacks bottom_bar.
        bottomBar = rootView.findViewById(R.id.bottom_bar);
    }

    public void hideBottomBar() {
        // Slides the bar down by dp_70 rather than removing it, so it keeps its layout space.
        bottomBar.animate().translationY(getResources().getDimension(R.dimen.dp_70));
    }

    public void showBottomBar() {
        bottomBar.animate().translationY(0);
    }

    @Override
    public final LinkedHashMap<BottomTabItem, BottomItemDelegate> createItems(BottomItemBuilder builder) {
        // Insertion order sets tab indices: features is 0 and horoscope is 1, matching onTabClick
        // and setCurrentTab.
        final LinkedHashMap<BottomTabItem, BottomItemDelegate> items = new LinkedHashMap<>();
        items.put(new BottomTabItem(R.mipmap.cf, R.mipmap.ce, R.string.oq), new FunctionDelegate());
        items.put(new BottomTabItem(R.mipmap.ch, R.mipmap.cg, R.string.or), new HoroscopesDelegate());
        return builder.addItems(items).getItems();
    }

    //设置tab选中时字体与图标的颜色
    @Override
    public final int provideSelectedColor() {
        return getResources().getColor(R.color.ce);
    }

    //设置首次选中的tab
    @Override
    public final int provideInitialPosition() {
        //注册
        EventBus.getDefault().register(this);
        // Registering here pairs with the unregister in onDestroy. EventBus rejects a second
        // register of the same object, so this must run once per instance.
        return 0;
    }

    @Override
    public final Object getLayoutId() {
        return R.layout.ev;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first.
        SubscriptionManager.getInstance().refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //处理物理回退键
    @Override
    public final boolean onBackPressed() {
        // Double-press exit: lastBackPressTime starts at 0, so the first press always shows the
        // toast. Example: press at t shows the toast, a press at t+1500 finishes the activity, and
        // a press at t+2500 shows the toast again and restarts the window.
        long currentTime = System.currentTimeMillis();
        if (currentTime-lastBackPressTime > 2000){
            Toast.makeText(RetryBackoff.getApplicationContext(),getHostActivity().getResources().getString(R.string.dl)+" "+
                    getHostActivity().getResources().getString(R.string.b2), Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            getHostActivity().finish();
            EventAgent.trackAppExit();
        }
        // Returns true in both branches, so the back press is always consumed here.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setCurrentTab(com.android.lib.soha.R event){
        super.resetTabColors();
        // Assumes the first tab is a RelativeLayout with the icon at child 0 and the text at child
        // 1; any other layout throws ClassCastException.
        RelativeLayout tabBar = (RelativeLayout) getTabBar().getChildAt(0);
        AppCompatImageView tabIcon = (AppCompatImageView) tabBar.getChildAt(0);
        AppCompatTextView text = (AppCompatTextView) tabBar.getChildAt(1);
        int unSelectedIcon = ((BottomTabItem) getTabItems().get(0)).getNormalIcon();
        // Tints tab 0's normal icon with the selected color, marking it selected by hand after the
        // reset.
        tintIcon(tabIcon, getSelectedColor(), unSelectedIcon);
        text.setTextColor(getSelectedColor());
        switchTo(0);
    }

    @Override
    public final void onTabClick(View view, int index) {
        // Stored before the switch so the view is still available when the chooser returns.
        selectedTabView = view;
        switch (index){
            case 0:
                EventAgent.trackTabClick("features");
                selectTab(view, 0);
                switchTo(0);
                break;
            case 1:
                EventAgent.trackTabClick("horoscope");
                if (SignFactory.INSTANCE.getCurrentZodiac() == null) {
                    // The tab is not selected yet, so the bar keeps its old selection until the
                    // chooser reports back.
                    startForResult(new ChooseZodiacDelegate(), 1101);
                } else {
                    selectTab(view, 1);
                    switchTo(1);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Any other request code or result, such as a cancelled chooser, leaves the current tab
        // unchanged.
        if (requestCode == 1101 && resultCode == Activity.RESULT_OK) {
            selectTab(selectedTabView, 1);
            switchTo(1);
        }
    }

    public final boolean isTabBarVisible() {
        return tabBarVisible;
    }

    public final void setTabBarVisible(boolean tabBarVisible) {
        this.tabBarVisible = tabBarVisible;
    }
}
