/*
 * Result page of the baby prediction: it shows the user's face and the template face as circle
 * crops, and fills the baby slot with a FaceMergeManager merge of the face bitmap and the
 * TemplateData. Subscribed users get the merge at once; others see a GET button that opens the
 * subscription page (request 1506). A successful subscription opens the ethnicity chooser (request
 * 1507), whose returned TemplateData triggers a new merge. Four helpers, showProcessing,
 * showGetButton, showTryAgain and showResult, switch which rows are visible; the last two are
 * static and take the delegate as an argument. EventBus registration, the page timer, the
 * subscription listener and the merge manager are set up during creation and torn down in
 * onDestroy.
 */
package com.module.horoscope.main.baby;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.module.horoscope.ad.RealRewardListener;
import com.module.horoscope.app.MainApp;
import com.module.horoscope.main.MainDelegate;
import com.module.horoscope.main.face.ChooseEthnicityDelegate;
import com.module.horoscope.main.face.FaceBitmapContainer;
import com.module.horoscope.main.face.FaceMergeManager;
import com.module.horoscope.main.face.TemplateData;
import com.module.horoscope.main.router.LogicalAbBean;
import com.module.horoscope.subscription.SbuClickPrefs;
import com.module.horoscope.subscription.SbuItem;
import com.module.horoscope.subscription.SbusDelegate;
import com.module.horoscope.sbu.view.SbuVideoLayout;
import com.module.horoscope.util.AppUtils;
import com.module.horoscope.widget.FaceScanLayout;
import com.module.horoscope.widget.Finishable;
import com.module.horoscope.widget.ToolbarLayout;
import com.ui.core.delegate.CoreDelegate;

import faceapp.aging.ai.face.scanner.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BabyFlowAction;
import unnamed.SubscriptionManager;
import unnamed.CameraManager;
import unnamed.ElapsedTimer;
import unnamed.SessionEvent;
import unnamed.RateDialog;
import unnamed.SubscriptionListener;
import unnamed.UrlHelper;

public class BabyPredictResultDelegate extends CoreDelegate implements View.OnClickListener, Finishable {
    ToolbarLayout toolbar;

    FaceScanLayout faceBabyLayout;
    private FaceScanLayout faceLeftLayout;
    private FaceScanLayout faceRightLayout;
    AppCompatTextView moreTitle;

    View lineView;

    LinearLayoutCompat moreItemsLayout;
    private LinearLayoutCompat item1Layout;
    private LinearLayoutCompat item2Layout;
    private LinearLayoutCompat item3Layout;

    LinearLayoutCompat tryAgainLayout;
    private AppCompatTextView tryAgainText;
    private AppCompatTextView buttonText;
    AppCompatTextView getButton;

    SbuVideoLayout sbuVideoLayout;

    /**
     * Shared BabyImageHolder singleton; its default bitmap fills the baby slot, and it is cleared
     * whenever the page leaves for the main screen.
     */
    private BabyFaceBitmapHolder resultModel;

    /**
     * Page timer created in onViewCreated; onVisible, onInvisible and onDestroy use it without a
     * null check, so they depend on that call having run.
     */
    private SessionEvent tracker;
    /**
     * Created in onViewCreated before the bitmap checks, so onDestroy can release it even when the
     * page bails out early.
     */
    private FaceMergeManager predictor = null;
    private RealRewardListener rewardListener = new BabyPredictRewardListener(this);
    private final com.module.horoscope.widget.frame.FrameBitmapLoader frameListener = new BabyPredictResultFrame(this);

    /**
     * Set on the SubscriptionManager singleton in onViewCreated and again on every onVisible, and
     * cleared in onDestroy, so this page's listener is the current one while it is shown.
     */
    private SubscriptionListener scanListener = new BabyResultCallback(this);
    private TemplateData templateData;

    /**
     * The template travels under ARG_TEMPLATE_DATA, the same key onCreate reads and the key used
     * to read the ethnicity chooser's result bundle.
     */
    public static BabyPredictResultDelegate newInstance(TemplateData templateData) {
        Bundle args = new Bundle();
        args.putSerializable("ARG_TEMPLATE_DATA", templateData);
        BabyPredictResultDelegate fragment = new BabyPredictResultDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from here to onDestroy, so the @Subscribe methods receive events for
        // the whole fragment lifetime, not just while the view exists.
        EventBus.getDefault().register(this);
        final Bundle arguments = getArguments();
        // Without arguments, templateData stays null until a 1507 result replaces it.
        if (arguments != null) {
            templateData = (TemplateData) arguments.getSerializable("ARG_TEMPLATE_DATA");
        }
    }

    @Override
    public final Object getLayoutId() {
        return R.layout.az;
    }

    @Override
    public final void initViews(View v) {
        toolbar = v.findViewById(R.id.toolbar);
        faceBabyLayout = v.findViewById(R.id.face_baby);
        faceLeftLayout = v.findViewById(R.id.face_l);
        faceRightLayout = v.findViewById(R.id.face_r);
        moreTitle = v.findViewById(R.id.more_f_title);
        moreItemsLayout = v.findViewById(R.id.more_items);
        item1Layout = v.findViewById(R.id.item_1);
        item2Layout = v.findViewById(R.id.item_2);
        item3Layout = v.findViewById(R.id.item_3);
        tryAgainLayout = v.findViewById(R.id.try_again);
        tryAgainText = v.findViewById(R.id.try_again_text);
        buttonText = v.findViewById(R.id.button);
        getButton = v.findViewById(R.id.get_button);
        lineView = v.findViewById(R.id.line);
        sbuVideoLayout = v.findViewById(R.id.baby_video_layout);
    }

    @Override
    public final void onViewCreated(@Nullable Bundle savedInstanceState, View rootView) {
        // The guard keeps the same page timer when the view is recreated instead of starting a
        // second one.
        if (tracker == null) {
            tracker = android.arch.lifecycle.EventAgent.startPageTimer("baby result");
        }
        predictor = new FaceMergeManager(getHostActivity(), "baby");

        // The title is the two strings joined by a single space.
        String prefix = getResources().getString(R.string.po) + " ";
        String suffix = getResources().getString(R.string.m2);
        toolbar.setTitle(prefix + suffix);
        toolbar.setOnBackClickListener(this);

        item1Layout.setOnClickListener(this);
        item2Layout.setOnClickListener(this);
        item3Layout.setOnClickListener(this);
        buttonText.setOnClickListener(this);
        getButton.setOnClickListener(this);

        resultModel = BabyImageHolder.INSTANCE;

        faceLeftLayout.setBack(R.drawable.dj);
        faceRightLayout.setBack(R.drawable.dj);

        FaceBitmapContainer container = FaceBitmapContainer.getInstance();
        Bitmap faceSelfie = container.getFaceBitmap();
        Bitmap faceTemplate = container.getMaskBitmap();

        // Both the selfie and the template bitmaps are required; if either is missing, the page
        // returns to main with a message and skips all setup below, including the merge listener
        // and the subscription layout.
        if (faceSelfie == null) {
            goBackToMain();
            ElapsedTimer.showToast(MainApp.getAppContext(), R.string.q8);
            return;
        } else if (faceTemplate == null) {
            goBackToMain();
            ElapsedTimer.showToast(MainApp.getAppContext(), R.string.q8);
            return;
        } else {
            // circleCrop may return null, in which case that side is left without a face bitmap
            // over its back drawable.
            Bitmap baby1Face = com.amazon.utils.ImageRouter.circleCrop(faceSelfie);
            Bitmap baby2Face = com.amazon.utils.ImageRouter.circleCrop(faceTemplate);

            if (baby1Face != null) {
                faceLeftLayout.setFaceBitmap(baby1Face);
            }
            if (baby2Face != null) {
                faceRightLayout.setFaceBitmap(baby2Face);
            }

            faceLeftLayout.hideAll();
            faceRightLayout.hideAll();

            faceBabyLayout.setBack(R.drawable.dk);
            // The baby slot shows the holder's default bitmap if there is one, then is reset with
            // hideAll and stopScan until a state helper runs.
            if (resultModel.getDefaultBitmap() != null) {
                faceBabyLayout.setFaceBitmap(resultModel.getDefaultBitmap());
            }
            faceBabyLayout.hideAll();
            faceBabyLayout.stopScan();
        }

        AppCompatTextView sbuPayText = sbuVideoLayout.findViewById(R.id.sbu_pay_tv);
        sbuPayText.setTextColor(getResources().getColor(R.color.cg));

        updatePayText();

        SbuVideoLayout layout = sbuVideoLayout.setActivity(getHostActivity())
                .setType("baby")
                .setPayload(rewardListener);
        SubscriptionManager.getInstance().setListener(scanListener);
        layout.loadAdForType();

        // One non-dismissible rate dialog is shared by the merge callback adapter and the optional
        // prompt below.
        final RateDialog dialog = new RateDialog(getHostActivity(), "baby");
        dialog.setDismissible(false);
        predictor.setMergeListener(new BabyPredictResultCallbackAdapter(this, dialog));

        // Subscription state picks the first visible state: processing with an immediate merge, or
        // the GET button.
        if (SubscriptionManager.getInstance().isSubscribed()) {
            // Show processing if user is already subscribed
            showProcessing();
            predictor.mergeImage(FaceBitmapContainer.getInstance().getFaceBitmap(), templateData);
        } else {
            // Show 'GET' button
            showGetButton();
        }

        // The rate prompt appears only when CameraManager.shouldShow() is true, with its own
        // dismiss listener and callback.
        if (CameraManager.getInstance().shouldShow()) {
            dialog.setOnDismissListener(new BabyRateDismissListener(this));
            dialog.setCallback(new BabyScanDismissDialog(this))
                    .setBackCallbackEnabled(true)
                    .show();
            android.arch.lifecycle.EventAgent.trackGpRateShow("baby", 0);
        }
    }

    /**
     * Starts the scan on the baby slot and hides every other action row, so no button is available
     * while the merge runs.
     */
    final void showProcessing() {
        faceBabyLayout.startScan();
        tryAgainLayout.setVisibility(View.INVISIBLE);
        moreItemsLayout.setVisibility(View.INVISIBLE);
        moreTitle.setVisibility(View.INVISIBLE);
        lineView.setVisibility(View.INVISIBLE);
        getButton.setVisibility(View.INVISIBLE);
        sbuVideoLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows only the image and the GET button; the subscription-button show event is tracked only
     * when LogicalAbBean's choice is 1.
     */
    private void showGetButton() {
        faceBabyLayout.showImageOnly();
        tryAgainLayout.setVisibility(View.INVISIBLE);
        moreItemsLayout.setVisibility(View.INVISIBLE);
        moreTitle.setVisibility(View.INVISIBLE);
        lineView.setVisibility(View.INVISIBLE);
        SbuClickPrefs.getInstance();
        getButton.setVisibility(View.VISIBLE);
        sbuVideoLayout.setVisibility(View.INVISIBLE);
        if (LogicalAbBean.getInstance().getLogicalChoice() == 1) {
            if (getButton.getVisibility() == View.VISIBLE) {
                android.arch.lifecycle.EventAgent.trackSubButtonShow("baby");
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Each of the three more-items clears the baby holder, opens MainDelegate and posts a
        // UrlHelper carrying 3, 4 or 2 in that order of items.
        if (view == item1Layout) {
            BabyImageHolder.INSTANCE.clearAll();
            android.arch.lifecycle.EventAgent.trackBabyResultOther("age");
            start(MainDelegate.class);
            EventBus.getDefault().post(new UrlHelper(3));
        } else if (view == item2Layout) {
            BabyImageHolder.INSTANCE.clearAll();
            android.arch.lifecycle.EventAgent.trackBabyResultOther("gender");
            start(MainDelegate.class);
            EventBus.getDefault().post(new UrlHelper(4));
        } else if (view == item3Layout) {
            BabyImageHolder.INSTANCE.clearAll();
            android.arch.lifecycle.EventAgent.trackBabyResultOther("palm scan");
            start(MainDelegate.class);
            EventBus.getDefault().post(new UrlHelper(2));
        } else if (view == buttonText) {
            // Try again merges once more with the current templateData, which may have been
            // replaced by an earlier 1507 result.
            android.arch.lifecycle.EventAgent.trackBabyResultRetry();
            predictor.mergeImage(FaceBitmapContainer.getInstance().getFaceBitmap(), templateData);
        } else if (view == getButton) {
            android.arch.lifecycle.EventAgent.trackBabyResultSub();
            android.arch.lifecycle.EventAgent.trackSubButtonClick("baby");
            // Request code 1506 routes the subscription page's result back to onFragmentResult.
            startForResult(SbusDelegate.newInstance(new BabyFlowAction("baby", true)), 1506);
        }
    }

    @Override
    public final void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // A result without a bundle is ignored even when it is RESULT_OK.
        if (data == null) {
            return;
        }
        // A successful subscription chains straight into the ethnicity chooser, opened with
        // setReturnResult(true), so a new template is picked before merging.
        if (requestCode == 1506 && resultCode == Activity.RESULT_OK) {
            startForResult(ChooseEthnicityDelegate.newInstance("baby").setReturnResult(true), 1507);
        }
        if (requestCode == 1507 && resultCode == Activity.RESULT_OK) {
            // The chooser's bundle replaces templateData, so later retries use the newly chosen
            // template.
            templateData = (TemplateData) data.getSerializable("ARG_TEMPLATE_DATA");
            predictor.mergeImage(FaceBitmapContainer.getInstance().getFaceBitmap(), templateData);
        }
    }

    @Override
    public final void onVisible() {
        super.onVisible();
        tracker.start();
        SubscriptionManager.getInstance().setListener(scanListener);
    }

    @Override
    public final void onInvisible() {
        super.onInvisible();
        tracker.pause();
    }

    @Override
    public void onDestroy() {
        // Clearing the shared FaceBitmapContainer means an instance of this page opened later
        // finds no bitmaps and returns to main unless they are set again.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        FaceBitmapContainer.getInstance().clear();
        if (predictor != null) {
            predictor.release();
        }
        tracker.end();
        SubscriptionManager.getInstance().clearListener();
    }

    @Override
    public final void onFinish() {
        // Finishing and the back key both return to main through onBackAction; onBackPressed
        // returns true, so the back press is consumed.
        onBackAction();
    }

    private void onBackAction() {
        faceBabyLayout.getFaceBitmap();
        goBackToMain();
    }

    final void goBackToMain() {
        // Clears the shared baby holder before opening MainDelegate, then shows the recommend
        // dialog for baby.
        BabyImageHolder.INSTANCE.clearAll();
        start(MainDelegate.class);
        android.arch.lifecycle.EventAgent.showRecommendDialog(getHostActivity(), "baby");
    }

    @Override
    public final boolean onBackPressed() {
        onBackAction();
        return true;
    }

    final void updatePayText() {
        // The item AppUtils.findMatchingItem returns for "Y" is handed as-is to the video layout's
        // pay text.
        SbuItem item = AppUtils.findMatchingItem("Y");
        sbuVideoLayout.setupPayText(item);
    }

    /**
     * Runs on the main thread for each EventAgent posted to the default bus while registered,
     * opening the ethnicity chooser under request 1507, as a successful subscription does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void afterReward(android.arch.lifecycle.EventAgent event) {
        startForResult(ChooseEthnicityDelegate.newInstance("baby").setReturnResult(true), 1507);
    }

    /**
     * Also subscribed to EventAgent on the main thread; it puts the page back into the GET-button
     * state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void afterCancel(android.arch.lifecycle.EventAgent event) {
        showGetButton();
    }

    // Shows the "try again" row when merging failed.
    static void showTryAgain(BabyPredictResultDelegate delegate) {
        // Leaves only the image and the try-again row visible.
        delegate.faceBabyLayout.showImageOnly();
        delegate.tryAgainLayout.setVisibility(View.VISIBLE);
        delegate.moreItemsLayout.setVisibility(View.INVISIBLE);
        delegate.moreTitle.setVisibility(View.INVISIBLE);
        delegate.lineView.setVisibility(View.INVISIBLE);
        delegate.getButton.setVisibility(View.INVISIBLE);
        delegate.sbuVideoLayout.setVisibility(View.INVISIBLE);
    }

    // Shows the result state and animates it in.
    static void showResult(BabyPredictResultDelegate delegate) {
        delegate.faceBabyLayout.showImageOnly();
        delegate.tryAgainLayout.setVisibility(View.INVISIBLE);
        delegate.getButton.setVisibility(View.INVISIBLE);
        delegate.moreItemsLayout.setVisibility(View.VISIBLE);
        delegate.moreTitle.setVisibility(View.VISIBLE);
        delegate.lineView.setVisibility(View.VISIBLE);
        delegate.sbuVideoLayout.setVisibility(View.INVISIBLE);
        // The value moves linearly from 0 to 1 over 950 ms and is fed to BabyResultAlphaListener;
        // for example, at 475 ms it is 0.5.
        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        animator.addUpdateListener(new BabyResultAlphaListener(delegate));
        animator.setDuration(950L);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }
}
