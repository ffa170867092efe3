/*
 * Runs the face camera screen. It receives a ResPair router through its arguments, styles the
 * toolbar, starts a page timer and, depending on the router's type, shows a tip popup or logs a
 * show event. Camera layout events arrive through a CameraEventListener, which forwards most of
 * them to the router and hands captured photos to onPhotoCaptured. A captured bitmap is left in
 * SharedObjectStore under KEY_BITMAP, and a PreviewDelegate is started with the same router to
 * read it back.
 */
package com.module.horoscope.camera.base;

import android.arch.lifecycle.EventAgent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.module.horoscope.camera.ActionConstants;
import com.module.horoscope.camera.FacingConstants;
import com.module.horoscope.util.SharedObjectStore;

import faceapp.aging.ai.face.scanner.R;

import unnamed.BeautyScoreStore;
import unnamed.CameraManager;
import unnamed.SessionEvent;
import unnamed.PastLifeDelegate;
import unnamed.ResPair;
import unnamed.StepOrder;
import unnamed.StorageProvider;

public class FaceCameraDelegate extends BaseFaceCameraDelegate {

    /**
     * Created in onViewCreated; onVisible, onInvisible and onDestroy use it without a null check,
     * so they rely on onViewCreated having run first.
     */
    private SessionEvent eventTracker = null;
    /**
     * Set only when the router is a StorageProvider on the SECOND step, and null otherwise, which
     * onBackAction checks.
     */
    private com.module.horoscope.camera.TipPopupWindow guideDialog = null;

    /**
     * Package-private so CameraEventListener can forward events to it; null until onCreate finds
     * arguments.
     */
    ResPair router;

    /**
     * The only way the router gets stored under ARG_ROUTER; a delegate built with the plain
     * constructor has a null router and fails at getPrimaryResId in onViewCreated.
     */
    public static FaceCameraDelegate newInstance(ResPair h) {
        Bundle args = new Bundle();
        args.putSerializable("ARG_ROUTER", h);
        FaceCameraDelegate delegate = new FaceCameraDelegate();
        delegate.setArguments(args);
        return delegate;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        android.os.Bundle bundle = getArguments();
        if (bundle != null) {
            router = (ResPair) bundle.getSerializable("ARG_ROUTER");
        }
    }

    @Override
    public final void onViewCreated(@Nullable Bundle savedInstanceState, View view) {
        super.onViewCreated(savedInstanceState, view);
        CameraManager.getInstance().release();
        toolbar.setTitleColor(R.color.cf);
        toolbar.setArrowTintColor(R.color.cf);
        toolbar.setTitle(router.getPrimaryResId());
        // The null guard keeps a single timer when the view is created again, so its accumulated
        // time is not thrown away.
        if (eventTracker == null) {
            eventTracker = EventAgent.startPageTimer("face camera");
        }
        // Only the first matching branch runs; a router of neither type gets no popup and no show
        // event.
        if (router instanceof StorageProvider) {
            StepOrder type = ((StorageProvider) router).getStorage();
            if (type == StepOrder.SECOND) {
                View anchor = operateLayout.findViewById(R.id.operate_left_iv);
                guideDialog = new com.module.horoscope.camera.TipPopupWindow(getHostContext());
                BeautyScoreStore.getInstance().showCameraAlert(guideDialog, anchor);
            }
        } else if (router instanceof PastLifeDelegate) {
            EventAgent.trackPastlifeCameraShow("past_life");
        }
    }

    @Override
    public final void onVisible() {
        super.onVisible();
        eventTracker.resume();
    }

    @Override
    public final void onInvisible() {
        super.onInvisible();
        eventTracker.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A timer that never accumulated any time is left without being ended.
        if (eventTracker.getElapsedTime() != 0L) {
            eventTracker.end();
        }
    }

    @Override
    public final com.amazon.utils.R getOperateTips() {
        return new com.amazon.utils.R(R.drawable.ir, ActionConstants.ALBUM);
    }

    @Override
    public final com.amazon.utils.R getOperateIcons() {
        return new com.amazon.utils.R(R.drawable.iw, ActionConstants.FACING);
    }

    @Override
    public final int getTitleRes() {
        return FacingConstants.FRONT;
    }

    @Override
    public final View getBottomView() {
        return View.inflate(getHostContext(), R.layout.a9, null);
    }

    @Override
    protected final void initOperateLayout() {
        cameraLayout.setOnCameraLayoutListener(new CameraEventListener(this));
    }

    @Override
    protected final void onBackAction() {
        // The popup is dismissed first so it is not left showing after control passes to the
        // router.
        if (guideDialog != null) {
            guideDialog.dismiss();
        }
        router.onAttach(this);
    }

    final void onPhotoCaptured(Bitmap bitmap) {
        // This put must come before start, because PreviewDelegate reads KEY_BITMAP in its
        // onViewCreated.
        SharedObjectStore.getInstance().put("KEY_BITMAP", bitmap);
        start(PreviewDelegate.newInstance(router));
    }
}
