/*
 * Coordinates a mom and dad face scan with a baby head preview. Inflation wires the child views,
 * gives each parent a FaceCallback, and registers layout and click listeners. The per-parent
 * DetectState fields start at DETECTING. showDetectResult waits until both states have settled,
 * then updates the head panels, the white heart and the bottom state view. onReady, called through
 * the bottom view, clears stored bitmaps by which side failed, and detaching cancels both watchers
 * and stops every scan animation.
 */
package com.module.horoscope.widget;

import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import android.arch.lifecycle.EventAgent;
import com.module.horoscope.main.baby.BabyFaceBitmapHolder;
import com.module.horoscope.util.BitmapUtils;

import faceapp.aging.ai.face.scanner.R;

import unnamed.FaceCallback;

public class BabyScanHeadLayout extends LinearLayoutCompat implements ReadyListener {
    AppCompatTextView dadTv;
    AppCompatTextView momTv;
    FaceScanLayout dadHeadLayout;
    FaceScanLayout momHeadLayout;
    FaceScanLayout babyHeadLayout;
    ScanBottomStateLayout bottomStateLayout;

    private BabyFaceBitmapHolder presenter = null;
    private FaceCallback dadWatcher = null;
    private FaceCallback momWatcher = null;
    boolean released = false;
    boolean cancelled = false;
    /**
     * These fields are package-private, so other classes in this package, such as the watcher
     * callbacks, can read and change them. showDetectResult acts only once neither is DETECTING.
     */
    DetectState momState = DetectState.DETECTING;
    DetectState dadState = DetectState.DETECTING;
    Rect momHeadBounds = null;
    Rect dadHeadBounds = null;
    Rect babyHeadBounds = null;

    private WhiteHeartLayout whiteHeartLayout;
    private ScanTextProvider stateChangeListener = null;
    private AnimatorSet animatorSet = null;
    int headTopMargin;

    public void setOnChangeStateClickListener(ScanTextProvider listener) {
        this.stateChangeListener = listener;
    }

    public BabyScanHeadLayout(Context context) {
        super(context);
    }

    public BabyScanHeadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BabyScanHeadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The rest of this method assumes every looked-up view exists in the inflated layout; a
        // missing id would leave a field null and fail on its first use below.
        presenter = BabyFaceBitmapHolder.getInstance();
        babyHeadLayout = (FaceScanLayout) findViewById(R.id.baby_scan_baby_head_layout);
        momHeadLayout = (FaceScanLayout) findViewById(R.id.baby_scan_mom_head_layout);
        momTv = (AppCompatTextView) findViewById(R.id.baby_scan_mom_tv);
        dadHeadLayout = (FaceScanLayout) findViewById(R.id.baby_scan_dad_head_layout);
        dadTv = (AppCompatTextView) findViewById(R.id.baby_scan_dad_tv);
        whiteHeartLayout = (WhiteHeartLayout) findViewById(R.id.white_heart_layout);
        bottomStateLayout = (ScanBottomStateLayout) findViewById(R.id.scan_bottom_state_layout);

        // The baby head starts fully transparent, so it is not visible after inflation.
        babyHeadLayout.setAlpha(0f);

        momHeadLayout.setBack(R.drawable.dh);
        dadHeadLayout.setBack(R.drawable.di);

        momHeadLayout.setFaceBitmap(null);
        dadHeadLayout.setFaceBitmap(null);
        momHeadLayout.hideAll();
        dadHeadLayout.hideAll();

        // The baby preview is a rounded copy of the holder's default bitmap. If that comes back
        // null, the head keeps only its background drawable.
        Bitmap bitmap = BitmapUtils.toRoundBitmap(presenter.getDefaultBitmap());
        babyHeadLayout.setBack(R.drawable.dj);
        if (bitmap != null) {
            babyHeadLayout.setFaceBitmap(bitmap);
        }
        babyHeadLayout.hideAll();
        babyHeadLayout.stopScan();
        babyHeadLayout.showImageOnly();

        // Registering this view as the bottom layout's ReadyListener is what routes its onReady
        // calls back here.
        bottomStateLayout.setOnBottomStateListener(this);

        dadWatcher = new FaceCallback("baby");
        momWatcher = new FaceCallback("baby");

        // The watchers get different callback classes: dad gets BabyScanResultCallback and mom
        // gets BabyScanCallback.
        dadWatcher.setCallback(new BabyScanResultCallback(this));
        momWatcher.setCallback(new BabyScanCallback(this));

        momHeadLayout.getViewTreeObserver().addOnGlobalLayoutListener(new BabyScanLayoutListener(this));
        momHeadLayout.setOnClickListener(new BabyScanHeadClickListener(this));
        dadHeadLayout.setOnClickListener(new BabyScanActionClickListener(this));
    }

    final void fadeWhiteHeart(boolean wait) {
        // Fades the heart to alpha 0 over 1000 ms. The wait flag is passed on to
        // BabyScanFadeInListener, which handles the end of the fade.
        whiteHeartLayout.animate().alpha(0f).setDuration(1000).setListener(new BabyScanFadeInListener(this, wait)).start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels both detections first, then sets released and cancelled and drops the listener
        // reference, and finally stops all three scan animations so nothing keeps running after
        // the view leaves the window.
        dadWatcher.cancel(getContext());
        momWatcher.cancel(getContext());
        released = true;
        cancelled = true;
        stateChangeListener = null;
        momHeadLayout.scanView.stopAnim();
        dadHeadLayout.scanView.stopAnim();
        babyHeadLayout.scanView.stopAnim();
    }

    @Override
    public final void onReady() {
        // Only the both-failed case clears everything. Otherwise each helper below acts only when
        // its parent failed and the other succeeded. For example, mom FAIL and dad SUCCESS clears
        // the face bitmap and logs "mom". If either side is still DETECTING, nothing happens.
        if (momState == DetectState.FAIL && dadState == DetectState.FAIL) {
            presenter.clearAll();
            EventAgent.trackBabyScanFailRetry("all");
        } else {
            onMomFailed();
            onDadFailed();
        }
    }

    final void onDadFailed() {
        if (momState == DetectState.SUCCESS && dadState == DetectState.FAIL) {
            presenter.clearTempBitmap();
            EventAgent.trackBabyScanFailRetry("dad");
        }
    }

    final void onMomFailed() {
        if (momState == DetectState.FAIL && dadState == DetectState.SUCCESS) {
            presenter.clearFaceBitmap();
            EventAgent.trackBabyScanFailRetry("mom");
        }
    }

    static void setHeadTopMargin(int topMargin, FaceScanLayout layout) {
        // The cast requires the head's parent to be a FrameLayout, otherwise it throws
        // ClassCastException. Setting the params back is what requests a new layout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) layout.getLayoutParams();
        layoutParams.topMargin = topMargin;
        layout.setLayoutParams(layoutParams);
    }

    // Shows the result once both mom and dad faces have finished detecting
    static void showDetectResult(BabyScanHeadLayout layout) {
        if (layout.momState != DetectState.DETECTING && layout.dadState != DetectState.DETECTING) {
            // Both failed: both heads stop scanning and show only their image, the heart fades
            // with wait=true, and the bottom view shows the all-fail state. The early return skips
            // the single-side branches below.
            if (layout.momState == DetectState.FAIL && layout.dadState == DetectState.FAIL) {
                layout.momHeadLayout.stopScan();
                layout.dadHeadLayout.stopScan();
                layout.momHeadLayout.showImageOnly();
                layout.dadHeadLayout.showImageOnly();
                layout.fadeWhiteHeart(true);
                EventAgent.trackBabyScanFailPage("all");
                layout.bottomStateLayout.showAllFail();
                return;
            }
            // With exactly one failure, the failed head shows its text icon and the bottom view
            // shows the fail layout, while the successful head below shows only its image.
            if (layout.momState == DetectState.FAIL) {
                layout.momHeadLayout.stopScan();
                layout.momHeadLayout.showTextIcon();
                layout.fadeWhiteHeart(true);
                EventAgent.trackBabyScanFailPage("mom");
                layout.bottomStateLayout.showFailLayout();
            }
            if (layout.dadState == DetectState.FAIL) {
                layout.dadHeadLayout.stopScan();
                layout.dadHeadLayout.showTextIcon();
                layout.fadeWhiteHeart(true);
                EventAgent.trackBabyScanFailPage("dad");
                layout.bottomStateLayout.showFailLayout();
            }
            if (layout.momState == DetectState.SUCCESS) {
                layout.momHeadLayout.showImageOnly();
            }
            if (layout.dadState == DetectState.SUCCESS) {
                layout.dadHeadLayout.showImageOnly();
            }
            // Only when both succeed does the heart fade with wait=false and the bottom view show
            // success.
            if (layout.momState == DetectState.SUCCESS && layout.dadState == DetectState.SUCCESS) {
                layout.fadeWhiteHeart(false);
                layout.bottomStateLayout.showSuccess();
            }
        }
    }
}
