/*
 * Base screen with two face slots that are filled from the shared FaceBitmapContainer: the face
 * bitmap goes to the first slot and the mask bitmap to the second, with a placeholder when either
 * is missing. Tapping a slot opens a FaceCameraDelegate for it. While created, the screen is
 * registered on EventBus, and each AppSignatureHelper event reloads both slots; once both bitmaps
 * exist, it calls the subclass's onBothReady. Subclasses drive the scanning phase through
 * startAnimation and stopAnimation, start detection with detectFaces, and pass the response text
 * to onDetectResult, which sets the state flags and reports the outcome.
 */
package com.module.horoscope.camera.base;

import android.arch.lifecycle.EventAgent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.amazon.utils.AppSignatureHelper;
import com.amazon.utils.ImageRouter;
import com.module.horoscope.camera.base.view.DoubleBezierLoadingLayout;
import com.module.horoscope.dialog.ConfirmDialog;
import com.module.horoscope.main.face.FaceBitmapContainer;
import com.module.horoscope.widget.FaceScanLayout;
import com.module.horoscope.widget.Finishable;
import com.module.horoscope.widget.ToolbarLayout;
import com.module.horoscope.widget.frame.FrameBitmapLoader;
import com.ui.core.delegate.CoreDelegate;

import faceapp.aging.ai.face.scanner.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.HttpClient;
import unnamed.ResPair;

public abstract class BaseDoubleCameraDelegate extends CoreDelegate implements View.OnClickListener, Finishable
{
    /**
     * Widgets
     * */
    private ToolbarLayout toolbar;

    private FaceScanLayout firstView;

    private FaceScanLayout secondView;

    private ConstraintLayout parentLayout;

    private DoubleBezierLoadingLayout loadingLayout;

    private AppCompatTextView firstLabel;

    private AppCompatTextView secondLabel;

    /**
     * True between startAnimation and stopAnimation; it makes repeated calls to either method
     * return at once and makes onClick ignore slot taps.
     */
    private boolean isAnimating = false;


    /**
     * Data
     * */
    private ResPair firstInfo;
    /**
     * Like firstInfo, this is set once in onViewCreated from the subclass; each info labels its
     * slot and is passed to the camera screen opened for that slot.
     */
    private ResPair secondInfo;


    /**
     * Dialog
     * */
    public ConfirmDialog loadingDialog = null;


    /**
     * Layouts
     * */
    private FrameLayout centerFrame = null;

    /**
     * The field initializer calls createCenterLayout while this object is still being constructed,
     * before any subclass field initializer or constructor body has run, so an override cannot
     * rely on subclass fields.
     */
    private AnimConstraintLayout centerView = createCenterLayout();


    /**
     * Frame loader
     * */
    private FrameBitmapLoader frameReporter;

    /**
     * State flags
     * */
    private boolean allSuccess = false;

    /**
     * firstFailed and secondFailed record a no-face or multiple-face result per slot; allSuccess
     * blocks taps on both slots until resetFlags clears it.
     */
    private boolean firstFailed = false;

    private boolean secondFailed = false;


    @Override
    public void onCreate(@Nullable Bundle icicle) {
        super.onCreate(icicle);
        // Pairs with unregister in onDestroy; while registered, onRefresh receives every
        // AppSignatureHelper on the main thread.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Asks the shared HttpClient to cancel work keyed by this context before the subscription
        // and listeners are torn down.
        HttpClient.getInstance().cancel(getContext());
        EventBus.getDefault().unregister(this);
        // Drops both slots' scan listeners so they stop calling back after the screen is
        // destroyed.
        firstView.clearScanListener();
        secondView.clearScanListener();
    }


    /**
     * Page name for reports
     * */
    public abstract String getPageName();


    @Override
    public final Object getLayoutId() {
        return R.layout.b1;
    }


    @Override
    public final void initViews(View view) {
        parentLayout = view.findViewById(R.id.parent);
        toolbar = view.findViewById(R.id.double_toolbar);
        firstView = view.findViewById(R.id.first_view);
        firstLabel = view.findViewById(R.id.first_label);
        secondView = view.findViewById(R.id.second_view);
        secondLabel = view.findViewById(R.id.second_label);
        loadingLayout = view.findViewById(R.id.double_bezier_loading_layout);
        centerFrame = view.findViewById(R.id.double_center_layout);
        // centerView already exists from construction; it is attached only here, into the center
        // frame.
        centerFrame.addView(centerView);

        firstView.setScanNeedReverse(true);
        secondView.setScanNeedReverse(true);
        firstView.setDuration(550);
        secondView.setDuration(550);

        // Built once per view creation, set to be non-dismissible with back handling disabled; it
        // is public so subclasses can show it.
        loadingDialog = new ConfirmDialog(getHostActivity());
        loadingDialog.setDismissible(false)
                .setBackCallbackEnabled(false)
                .setTitleResource(R.string.dd)
                .setPositiveResource(R.string.m6)
                .setNegativeResource(R.string.bh)
                .setMessageResource(R.string.dg);
    }


    /**
     * Must run after initViews, since every widget used here is looked up there; it ends by
     * filling both slots right away.
     */
    @Override
    public final void onViewCreated(@Nullable Bundle savedInstanceState, View view) {

        //Toolbar
        toolbar.setTitle(getTitleRes());
        toolbar.setTitleColor(android.R.color.white);
        toolbar.setArrowTintColor(android.R.color.white);
        toolbar.setOnBackClickListener(this);

        //Views
        firstView.setOnClickListener(this);
        secondView.setOnClickListener(this);

        //Resources
        firstView.setBack(R.drawable.bo);
        secondView.setBack(R.drawable.bp);
        loadingLayout.setImgRes(getImageRes());
        parentLayout.setBackgroundResource(getBackgroundRes());

        //Data
        firstInfo = getFirstInfo();
        secondInfo = getSecondInfo();
        firstLabel.setText(firstInfo.getPrimaryResId());
        // Each slot's label is the primary resource id of the info the subclass supplied.
        secondLabel.setText(secondInfo.getPrimaryResId());

        //Update faces immediately
        refreshFaces();
    }


    @Override
    public final void onVisible() {
        super.onVisible();

        // Each time the page becomes visible, a camera-show event is reported for each slot that
        // already has a bitmap; empty slots report nothing.
        Bitmap firstFace = FaceBitmapContainer.getInstance().getFaceBitmap();
        Bitmap secondFace = FaceBitmapContainer.getInstance().getMaskBitmap();

        if(firstFace != null) {
            EventAgent.trackDoubleCameraShow(getPageName(), "first");
        }

        if(secondFace != null) {
            EventAgent.trackDoubleCameraShow(getPageName(), "second");
        }
    }


    /**
     * Handles every posted AppSignatureHelper, including the one posted by reset. Unlike
     * refreshFaces it has no isAdded check, and when both bitmaps are present it also reports the
     * scanning show and calls onBothReady, so that hook can run once per event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(AppSignatureHelper helper) {

        /*
         * Load all bitmaps
         * */
        Bitmap firstFaceBitmap = FaceBitmapContainer.getInstance().getFaceBitmap();
        Bitmap secondFaceBitmap = FaceBitmapContainer.getInstance().getMaskBitmap();

        /*
         * Set face bitmaps
         * */
        setFirstFace(firstFaceBitmap);
        setSecondFace(secondFaceBitmap);

        if (firstFaceBitmap != null && secondFaceBitmap != null) {
            EventAgent.trackDoubleScanningShow(getPageName());
            onBothReady();
        }

    }


    /**
     * Methods for processing images
     * */
    private void refreshFaces() {
        // Skips the update when the delegate is not added, because the slot setters read
        // resources.
        if (!isAdded()) {
            return;
        }
        /*
         * Load all bitmaps
         * */
        Bitmap firstFaceBitmap = FaceBitmapContainer.getInstance().getFaceBitmap();
        Bitmap secondFaceBitmap = FaceBitmapContainer.getInstance().getMaskBitmap();

        /*
         * Set face bitmaps
         * */
        setFirstFace(firstFaceBitmap);
        setSecondFace(secondFaceBitmap);
    }


    /**
     * A present bitmap is circle-cropped before display; null falls back to a fixed placeholder
     * drawable.
     */
    private void setFirstFace(Bitmap bitmap) {
        if (bitmap != null) {
            Bitmap circleBitmap = ImageRouter.circleCrop(bitmap);
            showFace(circleBitmap, firstView);
        }
        else
            showFace(BitmapFactory.decodeResource(getResources(), R.drawable.gv), firstView);
    }


    /**
     * Same as setFirstFace, except that the placeholder drawable comes from the subclass through
     * getPlaceholderRes.
     */
    private void setSecondFace(Bitmap bitmap) {
        if (bitmap != null) {
            Bitmap circleBitmap = ImageRouter.circleCrop(bitmap);
            showFace(circleBitmap, secondView);
        }
        else
            showFace(BitmapFactory.decodeResource(getResources(), getPlaceholderRes()), secondView);
    }


    /**
     * Resource for placeholder face
     * */
    protected abstract int getPlaceholderRes();


    /**
     * Resource for title name
     * */
    public abstract int getTitleRes();


    /**
     * Protected resources set on type of operation
     * */
    protected abstract int getImageRes();


    public abstract int getBackgroundRes();


    public abstract ResPair getFirstInfo();


    public abstract ResPair getSecondInfo();


    public abstract AnimConstraintLayout createCenterLayout();


    /**
     * Called from onRefresh each time both bitmaps are present, so it may run more than once.
     */
    protected abstract void onBothReady();


    /**
     * Starts the center capture state and the loading animation, and removes the repeat listeners
     * from both slots; isAnimating is set last and blocks slot taps until stopAnimation.
     */
    protected final void startAnimation() {

        if (isAnimating) {
            return;
        }

        centerView.onCaptureStart();

        firstView.clearAnimRepeatListener();
        secondView.clearAnimRepeatListener();

        loadingLayout.playAnimation();

        isAnimating = true;
    }


    private void showFace(Bitmap bitmap, FaceScanLayout faceView) {

        // Side length is dp_150 minus two dp_10, truncated to int; if those resolve to 450 and 30
        // px, size = 450 - 60 = 390.
        int size = (int) (getResources().getDimension(R.dimen.dp_150) - getResources().getDimension(R.dimen.dp_10) * 2);
        // Scales to a square whatever the source aspect ratio, using no bitmap filtering.
        bitmap = Bitmap.createScaledBitmap(bitmap, size, size, false);

        faceView.setFaceBitmap(bitmap);

        faceView.hideAll();

    }


    /**
     * Does nothing unless animating; it reverses startAnimation, starts the scan effect on both
     * slots, and clears isAnimating so taps work again unless allSuccess is set.
     */
    public final void stopAnimation() {

        if (!isAnimating) {
            return;
        }

        centerView.onCaptureStop();

        loadingLayout.stopAnimation();

        firstView.startScan();
        secondView.startScan();

        isAnimating = false;

    }

    /**
     * Both this Finishable hook and back presses go through onFinish2.
     */
    @Override
    public final void onFinish() {
        onFinish2();
    }


    /**
     * Returning true consumes the back press here.
     */
    @Override
    public final boolean onBackPressed() {
        onFinish2();
        return true;
    }


    /**
     * A tap on a slot reports a click and opens a FaceCameraDelegate for that slot's info, unless
     * an animation is running or detection already succeeded; taps on other views are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.first_view:
                if (isAnimating) {
                    break;
                }

                if (allSuccess) {
                    break;
                }

                EventAgent.trackDoubleCameraClick(getPageName(), "first");
                start(FaceCameraDelegate.newInstance(firstInfo));
                break;

            case R.id.second_view:
                if (isAnimating) {
                    break;
                }

                if (allSuccess) {
                    break;
                }

                EventAgent.trackDoubleCameraClick(getPageName(), "second");
                start(FaceCameraDelegate.newInstance(secondInfo));
                break;
        }

    }


    /**
     * Stops the first slot's scan effect and shows its text icon; startSecondScan does the same
     * for the second slot.
     */
    public final void startFirstScan() {
        firstView.stopScan();
        firstView.showTextIcon();
    }


    public final void startSecondScan() {
        secondView.stopScan();
        secondView.showTextIcon();
    }


    /**
     * Clears the shared bitmaps and posts an AppSignatureHelper so subscribers reload, then
     * refreshes this screen directly; the detection flags are left to resetFlags.
     */
    public final void reset() {
        FaceBitmapContainer.getInstance().clear();
        EventBus.getDefault().post(new AppSignatureHelper());
        refreshFaces();
    }


    /**
     * The scanning timer always starts; the request report and the loader start happen only when
     * isDetectEnabled, and the loader is created lazily and then reused.
     */
    protected final void detectFaces() {
        EventAgent.startDoubleScanningTimer();

        if(isDetectEnabled()) {
            EventAgent.trackFaceDetectionRequest(getPageName());
            if(frameReporter == null) {
                frameReporter = new FrameBitmapLoader(getPageName());
            }
            frameReporter.onRequestStart("ai_detect_req");
        }
    }


    /**
     * Default keeps detection reporting on; a subclass may override it to return false.
     */
    protected boolean isDetectEnabled() {
        return true;
    }


    /**
     * Matches fixed markers in the response text, and a flag changes only when its marker matches,
     * so values from earlier calls persist. Example: a response containing only First:no face or
     * multiple face sets firstFailed, leaves allSuccess as it was, and is reported as a failure
     * with the full response. Any has-error marker clears both failed flags, even after All
     * Success.
     */
    public final void onDetectResult(String response) {
        EventAgent.stopDoubleScanningTimer(getPageName(), response);

        String result = "detection fail";
        if(response.contains("First:no face or multiple face")) {
            firstFailed = true;
        }
        if(response.contains("Second:no face or multiple face")) {
            secondFailed = true;
        }
        if(response.contains("All Success")) {
            allSuccess = true;
            firstFailed = false;
            secondFailed = false;
            result = "success";
        }
        if(response.contains("First:has error:") || response.contains("Second:has error:")) {
            firstFailed = false;
            secondFailed = false;
        }

        // Follows detectFaces: nothing is reported when detection is disabled, and the loader
        // calls are skipped when no request started a loader.
        if(isDetectEnabled()) {
            if(TextUtils.equals("success", result)) {
                EventAgent.trackFaceDetectionResultSuccess(getPageName());
                if(frameReporter != null) {
                    frameReporter.onRequestFinished("ai_detect_success");
                }
            } else {
                EventAgent.trackFaceDetectionResultDetail(getPageName(), result, response);
                if(frameReporter != null) {
                    frameReporter.onRequestFailed("ai_detect_fail", response);
                }
            }
        }

    }


    /**
     * Event tracks
     * */
    public final void reportEventOne(String source) {
        // Reports that the retry prompt was shown for the given source; the next two methods
        // report a retry click and a retry cancel.
        EventAgent.trackDoubleRetryShow(getPageName(), source);
    }


    public final void reportEventTwo(String source) {
        EventAgent.trackDoubleRetryClick(getPageName(), source);
    }


    public final void reportEventThree(String source) {
        EventAgent.trackDoubleRetryCancelClick(getPageName(), source);
    }


    /**
     * Clears all three detection flags, which lets slot taps through again; isAnimating and the
     * stored bitmaps are untouched.
     */
    protected final void resetFlags() {
        this.allSuccess = false;
        this.firstFailed = false;
        this.secondFailed = false;
    }


    /**
     * The base version only reports the exit click and does not close the screen; overrides choose
     * whether to keep that report.
     */
    protected void onFinish2() {
        EventAgent.trackDoubleScanningExitClick(getPageName());
    }


}
