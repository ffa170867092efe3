/*
 * Shows the comparison outcome for two FaceBeautyAiInfo results passed as serializable fragment
 * arguments. onViewCreated truncates the totals to ints, records and tracks the higher one, and
 * saves the winner's photo in the background. It then shows both circle-cropped photos with winner
 * or loser styling and fills four per-feature rows. Back press, onFinish and image-load errors all
 * go through backToMain, which starts MainDelegate and shows the recommend dialog. onDestroy
 * empties the shared bitmap container and posts an event on the default EventBus.
 */
package com.module.horoscope.main.beautypk;

import android.arch.lifecycle.EventAgent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import com.amazon.utils.AppSignatureHelper;
import com.module.horoscope.app.MainApp;
import com.module.horoscope.main.CommonResultBottomLayout;
import com.module.horoscope.main.MainDelegate;
import com.module.horoscope.main.face.FaceBitmapContainer;
import com.module.horoscope.main.face.share.CompareType;
import com.module.horoscope.main.face.share.ScreenshotSharer;
import com.module.horoscope.net.starparty.bean.FaceBeautyAiInfo;
import com.module.horoscope.widget.Finishable;
import com.module.horoscope.widget.ToolbarLayout;
import com.ui.core.delegate.CoreDelegate;

import org.greenrobot.eventbus.EventBus;

import faceapp.aging.ai.face.scanner.R;

import unnamed.AppExecutors;
import unnamed.BeautyScoreStore;
import unnamed.ElapsedTimer;

/**
 * 比较结果页面
 */
public class BeautyPkResultDelegate extends CoreDelegate implements View.OnClickListener, Finishable {
    /**
     * Bundle keys. The factory writes them and onCreate reads them back.
     */
    private static final String ARG_LEFT = "ARG_LEFT";
    private static final String ARG_RIGHT = "ARG_RIGHT";
    private ToolbarLayout toolbar;
    private AppCompatImageView shareButton;
    ConstraintLayout shareLayout;
    private AppCompatImageView topIcon;
    private AppCompatImageView vsIcon;
    private PkResultRoundLayout leftRound;
    private PkResultRoundLayout rightRound;
    private PkResultItemLayout eyesItem;
    private PkResultItemLayout noseItem;
    private PkResultItemLayout mouthItem;
    private PkResultItemLayout faceItem;
    CommonResultBottomLayout bottomLayout;
    ScreenshotSharer shareHelper;

    private FaceBeautyAiInfo leftInfo = null;
    private FaceBeautyAiInfo rightInfo = null;

    /**
     * Both results are stored with putSerializable, so FaceBeautyAiInfo must be Serializable.
     * BeautyPkDelegate.refreshFaces calls this only when both results are non-null.
     */
    public static BeautyPkResultDelegate newInstance(FaceBeautyAiInfo leftInfo,
                                                     FaceBeautyAiInfo rightInfo) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_LEFT, leftInfo);
        args.putSerializable(ARG_RIGHT, rightInfo);
        BeautyPkResultDelegate delegate = new BeautyPkResultDelegate();
        delegate.setArguments(args);
        return delegate;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments, both fields stay null.
        if (arguments != null) {
            leftInfo = (FaceBeautyAiInfo) arguments.getSerializable(ARG_LEFT);
            rightInfo = (FaceBeautyAiInfo) arguments.getSerializable(ARG_RIGHT);
        }
    }

    @Override
    public final Object getLayoutId() {
        return R.layout.b4;
    }

    @Override
    public final void initViews(View view) {
        toolbar = view.findViewById(R.id.pk_result_toolbar);
        shareButton = view.findViewById(R.id.pk_result_share_iv);
        shareLayout = view.findViewById(R.id.pk_result_share_layout);
        topIcon = view.findViewById(R.id.pk_result_top_iv);
        vsIcon = view.findViewById(R.id.pk_result_vs_iv);
        leftRound = view.findViewById(R.id.pk_left_round_layout);
        rightRound = view.findViewById(R.id.pk_right_round_layout);
        eyesItem = view.findViewById(R.id.pk_eyes_layout);
        noseItem = view.findViewById(R.id.pk_nose_layout);
        mouthItem = view.findViewById(R.id.pk_mouth_layout);
        faceItem = view.findViewById(R.id.pk_face_layout);
        bottomLayout = view.findViewById(R.id.common_result_bottom_layout);
        shareHelper = new ScreenshotSharer(CompareType.BEAUTY);
    }

    @Override
    public final void onViewCreated(@Nullable Bundle savedInstanceState, View view) {
        toolbar.setOnBackClickListener(this);
        String string = getResources().getString(R.string.pp);
        toolbar.setTitle(string + " " + getResources().getString(R.string.m2));
        toolbar.setArrowTintColor(android.R.color.white);
        toolbar.setTitleColor(android.R.color.white);

        // The int cast drops any fraction, so 87.9 becomes 87. With totals 87 and 92, the value 92
        // is tracked and stored as the last beauty score.
        int leftScore = (int) (leftInfo.getScore().getTotalScore());
        int rightScore = (int) (rightInfo.getScore().getTotalScore());
        EventAgent.trackResultPk(Math.max(leftScore, rightScore));
        BeautyScoreStore.getInstance().setLastBeautyScore(Math.max(leftScore, rightScore));
        // The comparison is strict, so a tie (80 vs 80) picks the right-hand mask bitmap as the
        // winner. This matches the display branch below.
        Bitmap bitmap = leftScore > rightScore ? FaceBitmapContainer.getInstance().getFaceBitmap()
                : FaceBitmapContainer.getInstance().getMaskBitmap();
        // Saving the winner image runs on a background executor, which keeps bitmap work off the
        // UI thread.
        AppExecutors.runInBackground(new SaveWinnerImageRunnable(this, bitmap));

        Bitmap leftBitmap = FaceBitmapContainer.getInstance().getFaceBitmap();
        Bitmap rightBitmap = FaceBitmapContainer.getInstance().getMaskBitmap();
        // A missing source bitmap, or a null returned by circleCrop, shows the load-error toast
        // and navigates to main. Each of the four checks does this. The per-feature rows below are
        // bound either way.
        if (leftBitmap == null) {
            showLoadError();
        } else {
            if (rightBitmap == null) {
                showLoadError();
            } else {
                leftBitmap = com.amazon.utils.ImageRouter.circleCrop(leftBitmap);
                rightBitmap = com.amazon.utils.ImageRouter.circleCrop(rightBitmap);
                if (leftBitmap == null) {
                    showLoadError();
                } else {
                    if (rightBitmap == null) {
                        showLoadError();
                    } else {
                        // This uses the same strict test as the bitmap choice above, so on a tie
                        // the right round gets the crown.
                        if (leftScore > rightScore) {
                            leftRound.showWinner(String.valueOf(leftScore), leftBitmap);
                            rightRound.showLoser(String.valueOf(rightScore), rightBitmap);
                        } else {
                            leftRound.showLoser(String.valueOf(leftScore), leftBitmap);
                            rightRound.showWinner(String.valueOf(rightScore), rightBitmap);
                        }
                    }
                }
            }
        }

        eyesItem.bind((int) leftInfo.getScore().getEyeScore(),
                (int) rightInfo.getScore().getEyeScore(),
                R.drawable.jh, R.string.lm);
        noseItem.bind((int) leftInfo.getScore().getNoseScore(),
                (int) rightInfo.getScore().getNoseScore(),
                R.drawable.jk, R.string.lp);
        mouthItem.bind((int) leftInfo.getScore().getMouthScore(),
                (int) rightInfo.getScore().getMouthScore(),
                R.drawable.jj, R.string.lo);
        // The face-type score is passed without a cast, so its type must already widen to int for
        // bind.
        faceItem.bind(leftInfo.getScore().getFaceTypeScore(),
                rightInfo.getScore().getFaceTypeScore(),
                R.drawable.ji, R.string.ln);

        // Clicks on the bottom bar are handed to a flow callback that holds this delegate.
        bottomLayout.setOnBottomClickListener(new BeautyPkFlowCallback(this));
        shareButton.setOnClickListener(this);
    }

    @Override
    public final void onVisible() {
        super.onVisible();
        EventAgent.trackResultShow("pk");
    }

    private void showLoadError() {
        ElapsedTimer.showToast(MainApp.getAppContext(), R.string.q8);
        backToMain();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.pk_result_share_iv) {
            EventAgent.trackShareClick("pk");
            // The bottom bar is hidden before the screenshot of shareLayout is requested.
            // ShowWinnerCallback receives this delegate once sharing is ready.
            bottomLayout.setVisibility(View.GONE);
            shareHelper.shareWhenReady(shareLayout, new ShowWinnerCallback(this));
        }
    }

    @Override
    public final void onFinish() {
        backToMain();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the shared photos once this page is gone, so no later screen sees this round's
        // bitmaps.
        FaceBitmapContainer.getInstance().clear();
        // Subscribers on the default EventBus get an AppSignatureHelper instance as their signal
        // that this page was destroyed.
        EventBus.getDefault().post(new AppSignatureHelper());
    }

    @Override
    public final boolean onBackPressed() {
        backToMain();
        // Returning true consumes the back press, so the normal pop does not happen and the user
        // goes to main instead.
        return true;
    }

    private void backToMain() {
        start(MainDelegate.class);
        EventAgent.showRecommendDialog(getHostActivity(), "");
    }

}
