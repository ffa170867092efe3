/*
 * Runs the face camera page. onCreate reads SWITCH_TYPE and registers with EventBus, which
 * onDestroy undoes; onViewCreated wires the camera, operate and toolbar layouts and starts the
 * page timer, which onVisible and onInvisible resume and pause along with the camera. Back presses
 * and onFinish both go through navigateNext, which clears the shared FaceBitmapContainer before
 * leaving.
 */
package com.module.horoscope.main.face;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.module.horoscope.camera.CameraLayout;
import com.module.horoscope.camera.OperateLayout;
import com.module.horoscope.util.BitmapUtils;
import com.module.horoscope.widget.Finishable;
import com.module.horoscope.widget.ToolbarLayout;
import com.ui.core.delegate.CoreDelegate;

import faceapp.aging.ai.face.scanner.R;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CameraManager;
import unnamed.ElapsedTimer;
import unnamed.SessionEvent;
import unnamed.RetryBackoff;

/**
 * 相机页面
 */
public class PhotoDelegate extends CoreDelegate implements Finishable {

    private ToolbarLayout toolbarLayout;

    private CameraLayout cameraLayout;
    private OperateLayout operateLayout;

    /**
     * Created in onViewCreated; onVisible, onInvisible and onDestroy use it with no null check, so
     * they rely on that call having run first.
     */
    private SessionEvent durationTimer = null;
    /**
     * Stays null when no arguments are passed; only "OLD_SWITCH" picks the q6 title and the "face"
     * recommend dialog, and any other value gets pv and "gender".
     */
    String switchType = null;

    private FaceBitmapContainer bitmapContainer = null;

    @Override
    public final Object getLayoutId() {
        return R.layout.bu;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            switchType = arguments.getString("SWITCH_TYPE");
        }

        EventBus.getDefault().register(this);
    }

    @Override
    public final void initViews(View view) {
        toolbarLayout = view.findViewById(R.id.photo_toolbar);
        cameraLayout = view.findViewById(R.id.camera_layout);
        operateLayout = view.findViewById(R.id.operate_layout);
        toolbarLayout.setTitle(TextUtils.equals(switchType, "OLD_SWITCH") ?
                R.string.q6 : R.string.pv);

    }

    @Override
    public final void onViewCreated(@Nullable Bundle savedInstanceState, View rootView) {
        CameraManager.getInstance().init();
        bitmapContainer = FaceBitmapContainer.getInstance();

        toolbarLayout.setOnBackClickListener(this);
        cameraLayout.setOnCameraLayoutListener(new PhotoCameraListener(this));
        cameraLayout.activity = getHostActivity();
        cameraLayout.setOperateLayout(operateLayout)
                .initLayout();

        // The null check keeps a single page timer if the view is created again.
        if (durationTimer == null) {
            durationTimer = android.arch.lifecycle.EventAgent.startPageTimer("face camera");
        }
    }

    @Override
    public final void onVisible() {
        super.onVisible();
        // onVisible and onInvisible mirror each other: visible stops the operate animation,
        // resumes the timer and starts the camera; invisible does the reverse.
        operateLayout.stopAnimation();
        durationTimer.resume();
        cameraLayout.requestPermissions();

    }

    @Override
    public final void onInvisible() {
        super.onInvisible();
        operateLayout.startAnimation();
        durationTimer.pause();
        cameraLayout.closeCamera();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A timer with zero elapsed time is left without end().
        if (durationTimer.getElapsedTime() != 0) {
            durationTimer.end();
        }
        EventBus.getDefault().unregister(this);
        operateLayout.stopAnimation();
        cameraLayout.stopCamera();
    }

    /**
     * Receives any String posted on the default EventBus, on the main thread; an empty path, or a
     * file that BitmapUtils cannot decode, shows the mw toast and returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGalleryResult(String galleryPath) {
        com.amazon.utils.DebugLog.logDebug("拍照", "从相册页面返回结果");
        if (TextUtils.isEmpty(galleryPath)) {
            ElapsedTimer.showToast(RetryBackoff.getApplicationContext(), R.string.mw);
            return;
        }
        File file = new File(galleryPath);
        Bitmap srcBitmap = BitmapUtils.decodeFileSampled(file);
        if (srcBitmap == null) {
            ElapsedTimer.showToast(RetryBackoff.getApplicationContext(), R.string.mw);
            return;
        }

    }

    @Override
    public final boolean onBackPressed() {
        navigateNext();
        return true;
    }

    /**
     * Clears the container before pop so the next session starts with no leftover source, blurred,
     * face, mask or result bitmap, then shows the recommend dialog on the host activity.
     */
    void navigateNext() {
        android.arch.lifecycle.EventAgent.trackFaceCameraBack("");
        bitmapContainer.clear();
        pop();
        if (TextUtils.equals(switchType, "OLD_SWITCH")) {
            android.arch.lifecycle.EventAgent.showRecommendDialog(getHostActivity(), "face");
        } else {
            android.arch.lifecycle.EventAgent.showRecommendDialog(getHostActivity(), "gender");
        }
    }

    /**
     * Finishing the page takes the same path as Back.
     */
    @Override
    public final void onFinish() {
        navigateNext();
    }
}
