/*
 * Result screen that shows an aged or gender-switched version of the captured face and lets the
 * user change the result type, save it, subscribe or go back. onCreate reads the switch type and
 * template key from the arguments and parses templates; initViews and onViewCreated build the
 * toolbar, a single-row type list and the result layout. Template changes arrive through
 * onFragmentResult and EventBus events and all go through refreshTemplate, which either asks for
 * an ethnicity first or reloads the selected result. EventBus registration in onCreate is undone
 * in onDestroy.
 */
package com.module.horoscope.main.face;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;

import com.amazon.utils.DebugLog;
import com.module.horoscope.ad.RealRewardListener;
import com.module.horoscope.camera.base.FaceCameraDelegate;
import com.module.horoscope.dialog.ConfirmDialog;
import com.module.horoscope.main.MainDelegate;
import com.module.horoscope.main.face.adapter.AgeListAdapter;
import com.module.horoscope.main.router.LogicalAbBean;
import com.module.horoscope.subscription.SbusDelegate;
import com.module.horoscope.sbu.view.SubsBtn;
import com.module.horoscope.util.AppUtils;
import com.module.horoscope.widget.Finishable;
import com.module.horoscope.widget.TimeMachineResultLayout;
import com.module.horoscope.widget.ToolbarLayout;
import com.welrelio.res.ResourceItem;
import com.ui.core.delegate.CoreDelegate;

import faceapp.aging.ai.face.scanner.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.SubscriptionManager;
import unnamed.CameraManager;
import unnamed.ElapsedTimer;
import unnamed.SessionEvent;
import unnamed.RateDialog;
import unnamed.RetryBackoff;
import unnamed.ChooseEthnicityRoute;

/**
 * 时间机器界面
 */
public class TimeMachineDelegate extends CoreDelegate implements View.OnClickListener, Finishable {

    static final String TAG = "TimeMachineDelegate";

    //原图
    Bitmap sourceBitmap;
    //人脸分析后的人脸坐标
    private Rect sourceFaceRect;
    //切换类型
    public String switchType;

    /**
     * Templates parsed from templateKey; null until onCreate finds arguments, and replaced on each
     * refreshTemplate that has a key.
     */
    public HashMap<String, TemplateData> templates = null;

    /**
     * Page timer for this screen, created at most once in onViewCreated, resumed and paused with
     * visibility and ended in onDestroy; it stays null when the source bitmap is missing.
     */
    private SessionEvent tracker = null;

    /**
     * Created once per delegate and passed to the result layout as its ad config.
     */
    private final RealRewardListener rewardListener = new DelegateRewardListener(this);

    private final ActionReporter actionReporter = new ActionReporter(this);

    //UI
    private ToolbarLayout toolbar;
    /**
     * Package-visible so listeners in this package, such as MergeFailDialogListener, can reload
     * results on it.
     */
    TimeMachineResultLayout resultLayout;//结果图
    private RecyclerView ageRecyclerView;
    /**
     * Set in onViewCreated; getSelectedType and onClick dereference it, so they must not run
     * before that.
     */
    AgeListAdapter ageAdapter = null;
    private SubsBtn resultButton;
    AppCompatTextView saveText;

    //选定的人种
    public String templateKey = null;

    /**
     * SOURCE_FACE_RECT is stored as null by both factories, so sourceFaceRect is null after
     * onCreate.
     */
    public static TimeMachineDelegate newInstance(String switchType,String templateKey) {
        Bundle args = new Bundle();
        args.putString("SWITCH_TYPE", switchType);
        args.putParcelable("SOURCE_FACE_RECT", null);
        args.putString("FACE_TEMPLATE_KEY",templateKey);

        TimeMachineDelegate delegate = new TimeMachineDelegate();
        delegate.setArguments(args);
        return delegate;
    }

    /**
     * Without FACE_TEMPLATE_KEY, templateKey becomes null and the first refreshTemplate opens the
     * ethnicity chooser.
     */
    public static TimeMachineDelegate newInstance(String switchType) {
        Bundle args = new Bundle();
        args.putString("SWITCH_TYPE", switchType);
        args.putParcelable("SOURCE_FACE_RECT", null);
        TimeMachineDelegate delegate = new TimeMachineDelegate();
        delegate.setArguments(args);
        return delegate;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered first so afterReward and afterCancel can be delivered; onDestroy unregisters.
        EventBus.getDefault().register(this);

        Bundle args = getArguments();
        if (args != null) {
            switchType = args.getString("SWITCH_TYPE");
            sourceFaceRect = args.getParcelable("SOURCE_FACE_RECT");
            templateKey = args.getString("FACE_TEMPLATE_KEY");
            templates = ChooseEthnicityDelegate.parseTemplates(templateKey, true);
        }
    }

    @Override
    public final Object getLayoutId() {
        return R.layout.c6;
    }

    @Override
    public final void initViews(View rootView) {
        toolbar = rootView.findViewById(R.id.time_machine_toolbar);
        // OLD_SWITCH uses the q6 string and any other value, null included, uses pv; both are
        // followed by a space and m2.
        String title = TextUtils.equals(switchType, "OLD_SWITCH")
                ? getResources().getString(R.string.q6) + " " + getResources().getString(R.string.m2)
                : getResources().getString(R.string.pv) + " " + getResources().getString(R.string.m2);
        toolbar.setTitle(title);
        toolbar.setTitleColor(R.color.be);
        saveText = rootView.findViewById(R.id.time_machine_save_tv);
        resultLayout = rootView.findViewById(R.id.time_machine_result_layout);
        ageRecyclerView = rootView.findViewById(R.id.time_machine_age_rv);
        resultButton = rootView.findViewById(R.id.face_get_result_btn);
        resultButton.setText(getResources().getString(R.string.ej));
        resultButton.setOnClickListener(new TimeMachineClickListener(this));
    }

    @Override
    public final void onViewCreated(@Nullable Bundle savedInstanceState, View rootView) {
        toolbar.setOnBackClickListener(this);
        saveText.setOnClickListener(this);
        // Hidden at first; the result layout receives it later as its action view.
        saveText.setVisibility(View.GONE);
        // AGE_NOW always comes first and is never preselected.
        ResourceItem item1 = new ResourceItem("AGE_NOW", false, R.mipmap.c3, R.string.h5);
        List<ResourceItem> list = new ArrayList<>();
        list.add(item1);
        if (TextUtils.equals(switchType, "OLD_SWITCH")) {
            // The checked flag repeats the branch condition, so it is always true here and
            // AGE_60_YEAR_OLD starts selected.
            ResourceItem item2 = new ResourceItem("AGE_60_YEAR_OLD", TextUtils.equals(switchType, "OLD_SWITCH"), R.mipmap.b8, R.string.aj);
            ResourceItem item3 = new ResourceItem("AGE_100_YEAR_OLD", false, R.mipmap.b7, R.string.ai);
            list.add(item2);
            list.add(item3);
        } else {
            // Checked only when switchType is GENDER_SWITCH; any other value in this branch starts
            // with no item checked.
            ResourceItem item2 = new ResourceItem("GENDER_SWITCH", TextUtils.equals(switchType, "GENDER_SWITCH"), R.mipmap.bp, R.string.pv);
            list.add(item2);
        }
        // One column per item keeps all types in one row: 3 columns for OLD_SWITCH, otherwise 2.
        GridLayoutManager gridLayoutManagerY = new GridLayoutManager(RetryBackoff.getApplicationContext(), list.size());
        ageRecyclerView.setLayoutManager(gridLayoutManagerY);
        ageAdapter = new AgeListAdapter(list);
        ageRecyclerView.setAdapter(ageAdapter);
        ((SimpleItemAnimator) ageRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        ageAdapter.setOnItemClickListener(new TimeMachineItemClickListener(this));
        sourceBitmap = FaceBitmapContainer.getInstance().getSourceBitmap();
        // Without a source bitmap the screen leaves for the camera before the tracker, rate dialog
        // and result layout are set up.
        if (sourceBitmap == null) {
            ElapsedTimer.showToast(RetryBackoff.getApplicationContext(), R.string.q8);
            start(FaceCameraDelegate.class);
            return;
        }
        if (tracker == null) tracker = android.arch.lifecycle.EventAgent.startPageTimer("face result");
        if (CameraManager.getInstance().shouldShow()) {
            String dialogType = TextUtils.equals(switchType, "OLD_SWITCH")
                    ? "face" : "gender";
            RateDialog rateDialog = new RateDialog(getHostActivity(), dialogType);
            rateDialog.setOnDismissListener(new RateDialogDismissListener(this));
            rateDialog.setCallback(new NavigateToCameraDialog(this, dialogType))
                    .setDismissible(false).setBackCallbackEnabled(true).show();
            android.arch.lifecycle.EventAgent.trackGpRateShow(dialogType, 0);
        }
        // All settings are applied before bindClickListeners, which comes last in the chain.
        resultLayout.setActivity(getHostActivity())
                .setDelegate(this)
                .setResultMap(templates)
                .setActionView(saveText)
                .setAdConfig(rewardListener)
                .setResultListener(new TimeMachineStringListener(this))
                .setModeClickListener(new TimeMachineCallback(this))
                .bindClickListeners();
        String initType = TextUtils.equals(switchType, "OLD_SWITCH")
                ? "AGE_60_YEAR_OLD" : "GENDER_SWITCH";
        // The initial view state matches the item preselected above.
        resultLayout.setViewState(initType);
    }

    @Override
    public final void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (data == null) return;
        if (requestCode == 1205 && resultCode == -1) {
            refreshTemplate();
        }
        if (requestCode == 1206 && resultCode == -1) {
            templateKey = data.getString("FACE_TEMPLATE_KEY");
            refreshTemplate();
        }
    }

    /**
     * With no key, opens the ethnicity chooser for result 1206; its answer comes back through
     * onFragmentResult, which sets the key and calls this method again. With a key, it reparses
     * the templates and reloads the selected type.
     */
    final void refreshTemplate() {
        if (TextUtils.isEmpty(templateKey)) {
            ChooseEthnicityDelegate fragment = ChooseEthnicityDelegate.newInstance(switchType).setReturnResult(true);
            startForResult(fragment, 1206);
        } else {
            templates = ChooseEthnicityDelegate.parseTemplates(templateKey, true);
            resultLayout.setResultMap(templates);
            resultLayout.loadResultDialog(getSelectedType());
        }
    }

    @Override
    public final void onVisible() {
        super.onVisible();
        android.arch.lifecycle.EventAgent.trackModelShow(TextUtils.equals(switchType, "OLD_SWITCH") ? "60" : "gender switch");
        if (tracker != null) tracker.resume();
        //获取订阅的状态
        SubscriptionManager.getInstance().setListener(resultLayout);
        //subsBtn的控制
        resultButton.setVisibility(SubscriptionManager.getInstance().isSubscribed() || LogicalAbBean.getInstance().getLogicalChoice() == 2 ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void onInvisible() {
        super.onInvisible();
        if (tracker != null) tracker.pause();
    }

    /**
     * Both subscribers take the same event type, so EventBus delivers each posted EventAgent to
     * both, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void afterReward(android.arch.lifecycle.EventAgent event) {
        refreshTemplate();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void afterCancel(android.arch.lifecycle.EventAgent event) {
        resultLayout.showVideoState();
    }

    /**
     * Scans every item and keeps the last checked one; returns its name, or null when none is
     * checked.
     */
    public final String getSelectedType() {
        ResourceItem selected = null;
        List<ResourceItem> itemList = ageAdapter.getData();
        for (int i = 0; i < itemList.size(); i++) {
            ResourceItem item = itemList.get(i);
            if (item.isChecked()) selected = item;
        }
        if (selected != null) {
            return selected.getName();
        }
        return null;
    }

    @Override
    public void onClick(View view) {
        // Fast repeated taps are ignored before any action runs.
        if (AppUtils.isRapidClick()) return;
        switch (view.getId()) {
            case R.id.time_machine_save_tv:
                actionReporter.report("SAVE");
                List<ResourceItem> data11 = ageAdapter.getData();
                ResourceItem checkedItem = null;
                for (int i = 0; i < data11.size(); i++) {
                    ResourceItem info = data11.get(i);
                    if (info.isChecked()) checkedItem = info;
                }
                if (checkedItem == null) {
                    ElapsedTimer.showToast(RetryBackoff.getApplicationContext(), R.string.ls);
                    return;
                }
                String selectedTypeName = null;
                // A null type would throw here, but the checkedItem check above has already
                // returned in that case; a type outside these four leaves selectedTypeName null.
                switch (getSelectedType()) {
                    case "AGE_NOW": selectedTypeName = "original"; break;
                    case "AGE_60_YEAR_OLD": selectedTypeName = "60"; break;
                    case "AGE_100_YEAR_OLD": selectedTypeName = "100"; break;
                    case "GENDER_SWITCH": selectedTypeName = "gender switch"; break;
                }
                android.arch.lifecycle.EventAgent.trackFaceResultSaveClick(selectedTypeName, templateKey);
                // The checked item's name and the original source bitmap are passed to the
                // layout's save.
                resultLayout.saveResult(checkedItem.getName(), sourceBitmap, new ShareCallback(this, checkedItem));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (tracker != null) tracker.end();
        resultLayout.release();
    }

    private void goBack() {
        actionReporter.report("BACK");
        TimeMachineResultLayout layout = resultLayout;
        // The results of these getters are not used; the method only reports the back action,
        // navigates and shows the recommendation dialog.
        if (layout.get60YearResultBitmap() == null && layout.get100YearResultBitmap() == null) {
            layout.getGenderSwitchResultBitmap();
        }
        android.arch.lifecycle.EventAgent.trackFaceResultBack();
        start(MainDelegate.class);
        android.arch.lifecycle.EventAgent.showRecommendDialog(getHostActivity(), TextUtils.equals(switchType, "OLD_SWITCH")
                ? "face" : "gender");
    }

    @Override
    public final boolean onBackPressed() {
        goBack();
        // Back is always consumed, so the host never handles it itself.
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The adapter gets its own list back, with the same items and checked flags, so they are
        // rebound after the configuration change.
        AgeListAdapter adapter = (AgeListAdapter) ageRecyclerView.getAdapter();
        if (adapter != null) adapter.setNewData(adapter.getData());
    }

    @Override
    public final void onFinish() {
        goBack();
    }

    /**
     * Labels the source "gender" for GENDER_SWITCH and "face" otherwise, then opens the
     * subscription screen with request 1205; an OK result from it triggers refreshTemplate.
     */
    static void openSubscription(TimeMachineDelegate delegate) {
        String from;
        if (TextUtils.equals(delegate.getSelectedType(), "GENDER_SWITCH")) {
            from = "gender";
        } else {
            from = "face";
        }
        android.arch.lifecycle.EventAgent.trackSubButtonClick(from);
        DebugLog.logError("AnalyAPI", "from==?".concat(String.valueOf(from)));
        DebugLog.logError("AnalyAPI", "mSwitchType==?" + delegate.switchType);
        delegate.startForResult(SbusDelegate.newInstance(new ChooseEthnicityRoute(from, true, delegate.switchType)), 1205);
    }

    static void showMergeFailDialog(TimeMachineDelegate delegate, String reason) {
        // The dialog cannot be dismissed and back is disabled, so the user must choose retry or
        // cancel, both handled by MergeFailDialogListener.
        new ConfirmDialog(delegate.getHostActivity()).setCallback(new MergeFailDialogListener(delegate)).setTitleResource(R.string.dd)
                .setMessageResource(R.string.ed).setPositiveResource(R.string.m6).setNegativeResource(R.string.bh)
                .setDismissible(false).setBackCallbackEnabled(false).show();
        android.arch.lifecycle.EventAgent.trackFaceResultFailShow("face++ merge fail", reason);
    }
}
