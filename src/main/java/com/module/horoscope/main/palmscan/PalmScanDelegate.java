/*
 * Runs the palm-scan screen. onCreate registers a connectivity receiver, and initViews binds the
 * views. onViewCreated then wires the listeners, creates the "palm" presenter with its load
 * callback, and uses a stored flag to choose between the guide state and the camera state.
 * Visibility changes pause or resume the page timer and switch the camera, and onDestroy releases
 * the receiver, timer, scan, camera and presenter. Back presses and onFinish share one exit path.
 * Two static helpers work on a passed delegate through its package-visible fields: one shows a
 * confirm dialog, the other attaches a bitmap callback to the scan view.
 */
package com.module.horoscope.main.palmscan;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import android.arch.lifecycle.EventAgent;
import com.amazon.utils.PrefsStore;
import com.module.horoscope.ad.LinkOpener;
import com.module.horoscope.camera.CameraLayout;
import com.module.horoscope.camera.OperateLayout;
import com.module.horoscope.dialog.ConfirmDialog;
import com.module.horoscope.main.palmscan.view.PalmCameraLayout;
import com.module.horoscope.widget.Finishable;
import com.module.horoscope.widget.HandScanView;
import com.module.horoscope.widget.MultiStateView;
import com.module.horoscope.widget.ToolbarLayout;
import com.ui.core.delegate.CoreDelegate;

import faceapp.aging.ai.face.scanner.R;

import unnamed.CameraManager;
import unnamed.SessionEvent;
import unnamed.RetryBackoff;

public class PalmScanDelegate extends CoreDelegate implements View.OnClickListener, Finishable {


    private ToolbarLayout toolbarLayout;
    MultiStateView stateView;
    HandScanView handScanView;
    private AppCompatTextView privacyText;
    ConfirmDialog dialog;
    /**
     * Static, so every instance of this delegate shares the same store, built once from the
     * application context when the class loads.
     */
    static final PrefsStore prefs = EventAgent.getSystemPrefs(RetryBackoff.getApplicationContext());
    PalmScanPresenter palmTask;
    PalmCameraLayout cameraLayout;
    private OperateLayout operateLayout;
    /**
     * Stays null until onViewCreated assigns it. onInvisible, onVisible and onDestroy call it
     * without a check, so they rely on onViewCreated having run first.
     */
    private SessionEvent tracker = null;

    /**
     * Registered in onCreate and unregistered in onDestroy. Android throws
     * IllegalArgumentException when unregistering a receiver that is not registered, so the two
     * calls must stay paired.
     */
    private BroadcastReceiver connectivityReceiver = new NetworkChangeReceiver(this);

    @Override
    public final Object getLayoutId() {
        return R.layout.bq;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered on the host activity, so onDestroy must unregister it from that same
        // activity.
        getHostActivity().registerReceiver(connectivityReceiver, filter);
    }

    @Override
    public final void initViews(View view) {
        stateView = (MultiStateView) view.findViewById(R.id.palm_scan_state_view);
        cameraLayout = (PalmCameraLayout)view.findViewById(R.id.palm_scan_camera_layout);
        operateLayout = (OperateLayout) view.findViewById(R.id.palm_scan_operate_layout);
        toolbarLayout = (ToolbarLayout) view.findViewById(R.id.palm_scan_toolbar_layout);
        toolbarLayout.setTitle(R.string.q0);
        privacyText = (AppCompatTextView) view.findViewById(R.id.palm_scan_privacy_tv);
        privacyText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        toolbarLayout.setTitleColor(R.color.cf);
        toolbarLayout.setArrowTintColor(R.color.cf);
    }

    @Override
    public final void onViewCreated(@Nullable Bundle savedInstanceState, View finalView) {
        // Initialises the camera manager before the camera layout is configured at the end of this
        // method.
        CameraManager.getInstance().init();
        toolbarLayout.setOnBackClickListener(this);
        privacyText.setOnClickListener(this);
        tracker = EventAgent.startPageTimer("palm scan");
        palmTask = new PalmScanPresenter("palm");
        palmTask.setCallback(new PalmLoadCallback(this));
        // state 2 holds the palm guide page
        View mGuideShowView = stateView.getView(2);
        // If the state view has no view for state 2, the guide controls stay unwired, but the
        // preference check below can still switch to state 2.
        if (mGuideShowView != null) {
            AppCompatCheckedTextView checkedTextView = (AppCompatCheckedTextView) mGuideShowView.findViewById(R.id.palm_guide_show_check_tv);
            AppCompatButton startBtn = (AppCompatButton) mGuideShowView.findViewById(R.id.palm_guide_start_btn);
            checkedTextView.setOnClickListener(new CheckToggleListener(this,checkedTextView));
            // The toggle and the start button both get the same checked view instance.
            startBtn.setOnClickListener(new PalmGuideCheckListener(this,checkedTextView));
        }
        // The flag defaults to true, so the guide (state 2) shows and tip tracking fires until the
        // flag is stored as false. After that, the screen opens straight to state 0 and tracks the
        // scan page.
        if(prefs.getBoolean("PALM_SCAN_GUIDE_SHOW",true)){
            stateView.setViewState(2);
            EventAgent.trackPalmTipsShow();
        } else{
            EventAgent.trackPalmScanPage();
            stateView.setViewState(0);
        }
        cameraLayout.setOnCameraLayoutListener(new PalmScanCameraListener(this));
        ((CameraLayout) cameraLayout).activity = getHostActivity();
        cameraLayout.setOperateLayout(operateLayout).initLayout();
    }

    public final void showLoadingDialog(){
        // The dialog needs the host activity, so nothing is shown when the delegate is not
        // attached.
        if(!isAdded()){
            return;
        }
        new PalmGuideDialog(getHostActivity()).show();
    }




    @Override
    public final void onInvisible() {
        super.onInvisible();
        operateLayout.startAnimation();
        tracker.pause();
        // The camera is closed here and opened again in onVisible. The tracker is paired the
        // same way.
        cameraLayout.closeCamera();
    }

    @Override
    public final void onVisible() {
        super.onVisible();
        operateLayout.stopAnimation();
        tracker.resume();
        cameraLayout.requestPermissions();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        operateLayout.stopAnimation();
        tracker.end();
        // handScanView is null-checked because nothing in this class assigns it, and stopScan is
        // called only while a scan is running.
        if (null != handScanView && handScanView.isScanning()) {
            handScanView.stopScan();
        }
        cameraLayout.stopCamera();
        getHostActivity().unregisterReceiver(connectivityReceiver);
        // palmTask is created only in onViewCreated, so it is guarded in case destruction comes
        // before that.
        if(null!=palmTask){
            palmTask.cancel(getHostActivity());
        }
    }

    @Override
    public final boolean onBackPressed() {
        // Always consumes the back press by returning true, and leaves through the same path as
        // onFinish.
        startScan();
        return true;
    }

    /**
     * Despite its name, this is the exit path. It tracks the back action, pops this delegate, and
     * then shows the recommend dialog on the host activity.
     */
    private void startScan(){
        EventAgent.trackPalmScanBack();
        pop();
        EventAgent.showRecommendDialog(getHostActivity(), "palm scan");
    }

    @Override
    public final void onFinish() {
        startScan();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.palm_scan_privacy_tv:
                // Privacy clicks are ignored while a scan runs. Otherwise the click is tracked and
                // the link opens in the host activity.
                if (handScanView.isScanning()) {
                    return;

                }
                EventAgent.trackPrivacyClick();
                LinkOpener.openLink(getHostActivity());
                break;
        }
    }

    /**
     * Shows only while the delegate is attached. The dialog has a single button and ignores taps
     * outside it; back ends the flow through the listener.
     */
    static void showConfirmDialog(PalmScanDelegate delegate) {
        if (delegate.isAdded()) {
            ConfirmDialog confirmDialog = new ConfirmDialog(delegate.getHostActivity());
            confirmDialog.setTitleResource(R.string.dd).setMessageResource(R.string.gz).setNegativeResource(0).setPositiveResource(R.string.ek)
                    .setBackCallbackEnabled(true).setDismissible(false)
                    .setCallback(new PermissionDialogListener(delegate, confirmDialog)).show();
            // The shown dialog is stored on the delegate's package-visible field so the delegate
            // keeps a reference to it.
            delegate.dialog = confirmDialog;
            EventAgent.trackPalmInternetShow();
        }
    }

    static void setDetectListener(PalmScanDelegate delegate, Bitmap bitmap) {
        // Does nothing without a scan view. Otherwise it replaces the scan view's detect listener
        // with one bound to this bitmap.
        if (delegate.handScanView != null) {
            delegate.handScanView.setOnCanDoDetectListener(new PalmBitmapCallback(delegate, bitmap));
        }
    }

}
