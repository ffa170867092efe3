/*
 * Runs the lucky number and color page. The user taps a magic ball up to three times, and each
 * completed round draws a random number for the zodiac sign, paints it on one of three balls in a
 * shared lucky color and saves it through TodayLuckNumbers under the sign's key. onViewCreated
 * either restores saved parts or starts at step 0. onClick starts the ball animation, and
 * onFragmentResult advances or rolls back the step. revealNextNumber, saveNumber and setStepUi
 * together save and animate each ball. Back and finish both go through onLuckRequest, which may
 * ask for confirmation before leaving.
 */
package com.module.horoscope.main.horoscopes.today.luck;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.arch.lifecycle.EventAgent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.amazon.utils.DebugLog;
import com.module.horoscope.ad.AdSwitches;
import com.module.horoscope.ad.LinkOpener;
import com.module.horoscope.ad.RealRewardListener;
import com.module.horoscope.dialog.ConfirmDialog;
import com.module.horoscope.widget.Finishable;
import com.module.horoscope.widget.MagicBallEffectLayout;
import com.module.horoscope.widget.ToolbarLayout;
import com.module.horoscope.widget.frame.FrameBitmapLoader;
import com.module.rate.RateHelper;
import com.ui.core.delegate.CoreDelegate;

import faceapp.aging.ai.face.scanner.R;

import unnamed.SubscriptionManager;
import unnamed.CameraManager;
import unnamed.ElapsedTimer;
import unnamed.SessionEvent;
import unnamed.RetryBackoff;
import unnamed.SignFactory;
import unnamed.UserSettings;
import unnamed.Zodiac;

public class LuckNumberColorDelegate extends CoreDelegate implements View.OnClickListener, androidx.versionedparcelable.VersionedParcelable, Finishable {

    private static final String TAG = LuckNumberColorDelegate.class.getSimpleName();

    /**
     * Created in onViewCreated on every path, including the early return, which is why the
     * visibility callbacks and onDestroy use it without a null check.
     */
    private SessionEvent pageTimer = null;
    private ToolbarLayout toolbar;
    private AppCompatTextView guideTv, finishTv;
    private LinearLayoutCompat resultLayout;

    /**
     * These package-visible views and fields are read and written directly by the listener classes
     * in this package, so making them private or renaming them breaks those listeners.
     */
    MagicBallEffectLayout magicBall;
    AppCompatTextView numberTv, colorTv;
    /**
     * On a fresh start colorKey is drawn in onViewCreated before any number exists, so all three
     * balls are painted with the same color.
     */
    String luckNumber = null, colorKey = null;
    private LinearLayoutCompat numberContainer;
    /**
     * Counts the revealed balls from 0 to 3 and picks which child setStepUi animates; step 1
     * animates child 0 and step 3 animates child 2.
     */
    int step = 0;
    LinearLayoutCompat textLayout;

    private Zodiac luckData;
    androidx.versionedparcelable.VersionedParcelable listener = null;

    private boolean firstShow = true;
    private boolean activityOpened = false;
    private boolean pendingFlag = false;
    private boolean resultSaved = false;

    /**
     * The chosen sign's key, under which every part and its time is read and saved; it only holds
     * the empty value until onViewCreated runs.
     */
    String dateKey = "";


    AppCompatImageView guideHand;

    private boolean guideEnabled = true;

    /**
     * Kept so that onDestroy can cancel the endlessly repeating hand animation.
     */
    private AnimatorSet guideAnimator;

    private final FrameBitmapLoader frameListener = new LuckFrameListener(this);
    private final RealRewardListener rewardListener = new LuckRewardListener(this);

    @Override
    public final Object getLayoutId() {
        return R.layout.bi;
    }

    @Override
    public final void initViews(final View rootView) {
        toolbar = (ToolbarLayout) rootView.findViewById(R.id.luck_number_color_toolbar);
        toolbar.setTitle(R.string.py);
        magicBall = (MagicBallEffectLayout) rootView.findViewById(R.id.luck_magic_ball);
        guideTv = (AppCompatTextView) rootView.findViewById(R.id.luck_guide_tv);
        finishTv = (AppCompatTextView) rootView.findViewById(R.id.luck_finish_tv);
        resultLayout = (LinearLayoutCompat) rootView.findViewById(R.id.luck_result_layout);
        numberContainer = (LinearLayoutCompat) rootView.findViewById(R.id.lucky_number_layout);
        textLayout = (LinearLayoutCompat) rootView.findViewById(R.id.luck_text_layout);
        numberTv = (AppCompatTextView) rootView.findViewById(R.id.luck_number_tv);
        colorTv = (AppCompatTextView) rootView.findViewById(R.id.luck_color_tv);
        guideHand = (AppCompatImageView) rootView.findViewById(R.id.luck_guide_hand);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onViewCreated(@Nullable Bundle savedInstanceState, View view) {
        CameraManager.getInstance().init();
        toolbar.setOnBackClickListener(this);
        listener = this;


        // Falls back to getSign(1) when no current sign is set, so the day key and the color
        // still have a source.
        luckData = SignFactory.getCurrentZodiac();
        if (luckData == null) {
            luckData = SignFactory.getSign(1);
        }
        dateKey = luckData.getKey();


        // Exactly three ball views are inflated, and setStepUi indexes children 0 to 2 without
        // null checks. Each inflated root must be a RelativeLayout for the casts below.
        for (int i = 0; i < 3; i++) {
            View inflateView = LayoutInflater.from(RetryBackoff.getApplicationContext()).inflate(R.layout.et, numberContainer, false);
            numberContainer.addView(inflateView);
        }



        // Saved parts for this sign mean the balls are rebuilt from storage rather than drawn
        // again.
        if (TodayLuckNumbers.hasParts(dateKey)) {
            luckNumber = TodayLuckNumbers.joinParts(dateKey);
            colorKey = TodayLuckNumbers.getColor();



            // If the saved entry cannot be split, setup ends here after creating the page timer,
            // skipping the guide and the click listener below.
            String[] pramsNumbers = TodayLuckNumbers.splitParts(dateKey);
            if (pramsNumbers == null) {
                if (pageTimer == null) {
                    pageTimer = EventAgent.startPageTimer("lucky");
                }
                return;
            }

            GradientDrawable gradientDrawable = new GradientDrawable();


            // Ball i gets an oval in the saved color and the saved number pramsNumbers[i]. The
            // null check skips any index past the three inflated balls.
            if (!TextUtils.isEmpty(luckNumber)) {
                for (int i = 0; i < pramsNumbers.length; i++) {
                    if (((RelativeLayout) numberContainer.getChildAt(i)) != null) {


                        AppCompatImageView bgIv = ((AppCompatImageView) numberContainer.getChildAt(i).findViewById(R.id.luck_magic_ball_img));
                        gradientDrawable.setShape(GradientDrawable.OVAL);
                        gradientDrawable.setColor(TodayLuckNumbers.getColorNumber(colorKey));
                        bgIv.setBackgroundDrawable(gradientDrawable);


                        AppCompatTextView numberTv = ((AppCompatTextView) ((RelativeLayout) numberContainer.getChildAt(i)).
                                findViewById(R.id.luck_magic_ball_tv));
                        numberTv.setText(pramsNumbers[i]);


                    }
                }

            }

            // Three saved parts mean the page is finished. Fewer parts resume the round: with two
            // parts step becomes 2, setStepUi shows the step-2 text and animates child 1, and taps
            // stay enabled.
            if (pramsNumbers.length == 3) {
                guideTv.setVisibility(View.INVISIBLE);
                guideHand.setVisibility(View.INVISIBLE);
                finishTv.setVisibility(View.VISIBLE);
            } else {

                step = pramsNumbers.length;
                setStepUi(step, false, false);
                startGuideAnimation();
                magicBall.setOnClickListener(this);
            }

            // The result layout starts 100 px low and transparent, then rises and fades in over
            // 1000 ms. Restored balls are set fully opaque because they skip the fade-in that
            // setStepUi gives newly revealed balls.
            resultLayout.setAlpha(0.0f);
            resultLayout.setTranslationY(100);
            for (int i = 0; i < pramsNumbers.length; i++) {
                RelativeLayout layout = ((RelativeLayout) numberContainer.getChildAt(i));
                if (layout != null) {
                    layout.setAlpha(1.0f);
                }
            }
            resultLayout.animate().translationY(0).alpha(1.0f).setListener(new LuckResultAnimListener(LuckNumberColorDelegate.this, pramsNumbers)).setDuration(1000).setInterpolator(new FastOutSlowInInterpolator()).start();

        } else {
            // Fresh start: step stays 0, and the color is drawn now so that every ball later saved
            // uses it.
            startGuideAnimation();
            setStepUi(step, false, false);
            magicBall.setOnClickListener(this);
            if (luckData != null) {
                colorKey = TodayLuckNumbers.randomLuckyColor(luckData);
            }
        }


        // Reached only when the early-return path above did not already create the timer.
        if (pageTimer == null) {
            pageTimer = EventAgent.startPageTimer("lucky");
        }
        // When the ball animation calls back, LuckBackCallback opens the LuckNumberRouter page
        // with this delegate.
        magicBall.setOnMagicBallAnimListener(new LuckBackCallback(LuckNumberColorDelegate.this));
    }

    /**
     * Every path ends in exactly one revealNextNumber call, which saves the next ball and animates
     * it in.
     */
    public final void advanceStep() {
        if (step == 0 && getActivity() != null) {
            AdSwitches.isRewardEnabled();
        }
        if (step == 1) {
            AdSwitches.isRewardEnabled();
            revealNextNumber();
            return;
        }
        revealNextNumber();
    }

    @Override
    public final void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Request 1002 with RESULT_OK counts as a completed round. Any other result undoes one
        // step without going below 0: step 2 becomes 1, and step 1 or 0 becomes 0. It then redraws
        // that step and clears the ball's running flag so taps are accepted again.
        if (requestCode == 1002) {
            if (resultCode == Activity.RESULT_OK) {
                this.advanceStep();
            } else {
                if (step - 1 <= 0) {
                    step = 0;
                } else {
                    step--;
                }
                setStepUi(step, false, false);

                guideTv.setVisibility(View.VISIBLE);
                guideHand.setVisibility(View.VISIBLE);
                magicBall.setAnimRunning(false);
            }
        }
    }

    /**
     * The number is saved for the current step before the increment. So at step 0 it fills child
     * 0, and setStepUi(1) then animates that same child. At 3 the ball stops taking clicks and the
     * guide is hidden for good.
     */
    private void revealNextNumber() {
        guideTv.setVisibility(View.VISIBLE);
        saveNumber(step);
        step++;
        setStepUi(step, true, true);
        if (step == 3) {
            magicBall.setOnClickListener(null);
            guideHand.setVisibility(View.INVISIBLE);
            guideTv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Moves the hand diagonally from -21 px to 0 and back on both axes at once; the set's 1500 ms
     * duration applies to each child animator.
     */
    private void startGuideAnimation() {
        guideHand.setVisibility(View.VISIBLE);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(guideHand, "translationY", new float[]{-21.0f, 0.0f, -21.0f});
        ObjectAnimator translationX = ObjectAnimator.ofFloat(guideHand, "translationX", new float[]{-21.0f, 0.0f, -21.0f});
        translationY.setRepeatCount(-1);  // 无限循环
        translationX.setRepeatCount(-1);  // 无限循环
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translationY, translationX);
        animatorSet.setDuration(1500);
        animatorSet.start();
        guideAnimator = animatorSet;
    }

    /**
     * The alpha animator is never started here. Steps 1 and 2 hand it to their end listeners, and
     * its LuckBallAnimListener clears the ball's running flag. Steps 1 to 3 set ball step-1 10 px
     * high, then move it into place and fade it in over 800 ms. Step 0 only sets the prompt text.
     */
    private void setStepUi(int step, boolean showGuide, boolean startNext) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(guideHand, "alpha", 0.0f, 1.0f);
        objectAnimator.addListener(new LuckBallAnimListener(LuckNumberColorDelegate.this));
        objectAnimator.setDuration(100);
        switch (step) {
            case 0:
                guideTv.setText(R.string.eg);
                return;
            case 1:
                guideTv.setText(R.string.eh);
                numberContainer.getChildAt(0).setTranslationY(-10.0f);
                numberContainer.getChildAt(0).animate().translationY(0.0f).alpha(1.0f).setDuration(800).setListener(new LuckAnimatorListener(LuckNumberColorDelegate.this, startNext, showGuide, objectAnimator)).start();

                return;
            case 2:
                guideTv.setText(R.string.ei);
                numberContainer.getChildAt(1).setTranslationY(-10.0f);
                numberContainer.getChildAt(1).animate().translationY(0.0f).alpha(1.0f).setDuration(800).setListener(new LuckGuideAnimListener(LuckNumberColorDelegate.this, startNext, showGuide, objectAnimator)).start();
                return;
            case 3:
                // The last ball's end listener, LuckNumberAnimListener, writes the number and
                // color texts once the ball lands.
                finishTv.setVisibility(View.VISIBLE);
                numberContainer.getChildAt(2).setTranslationY(-10.0f);
                numberContainer.getChildAt(2).animate().translationY(0.0f).alpha(1.0f).setDuration(800).setListener(new LuckNumberAnimListener(LuckNumberColorDelegate.this, startNext)).start();
                break;
        }
    }

    /**
     * 点击后返回键
     */
    public final void onLuckRequest() {
        int partCount = TodayLuckNumbers.countParts(dateKey);
        // With no saved parts the page leaves at once, and with three it leaves through
        // saveResult. With one or two it stops the ball and asks first: the positive button calls
        // saveResult(partCount), and the negative one shows the guide hand again unless step is 3.
        if (!TodayLuckNumbers.hasParts(dateKey)) {
            EventAgent.trackLuckyBack(partCount);
            resultSaved = true;
            pop();
            openTarot();
        } else if (partCount == 3) {
            saveResult(partCount);
        } else {
            magicBall.stopBallAnimation();
            new ConfirmDialog(getHostActivity()).setCallback(new LuckDialogCallback(LuckNumberColorDelegate.this, partCount)).
                    setTitleResource(R.string.dd).setMessageResource(R.string.g_).
                    setPositiveResource(R.string.cw).setNegativeResource(R.string.bh)
                    .setDismissible(false).setBackCallbackEnabled(true).show();
        }

    }

    /**
     * Tracks the count, sets resultSaved, pops this page and then shows the tarot recommendation
     * on the host activity.
     */
    void saveResult(int i) {
        EventAgent.trackLuckyBack(i);
        resultSaved = true;
        pop();
        openTarot();
    }

    private void openTarot() {
        EventAgent.showRecommendDialog(getHostActivity(), "tarot");
    }

    @Override
    public void onClick(View v) {
        // While the ball is animating, a tap only shows a toast. Otherwise a non-VIP user triggers
        // a config fetch, the click is tracked and the ball animation starts. The guide stays
        // hidden until the round's result arrives in onFragmentResult.
        if (v.getId() == R.id.luck_magic_ball) {
            if (magicBall.isAnimRunning()) {
                ElapsedTimer.showToast(RetryBackoff.getApplicationContext(), R.string.gf);
                return;
            }
            if (!UserSettings.getInstance().isVip()) {
                SubscriptionManager.getInstance().getAbConfig();
                if (!activityOpened) {
                    activityOpened = true;
                }
            }

            EventAgent.trackLuckyBallClick();
            magicBall.startBallAnimation();
            guideHand.setVisibility(View.INVISIBLE);
            guideTv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Draws a number and paints it on ball step with an oval in colorKey's color. It then saves it
     * as part step+1 with the current time under dateKey, saves the color and posts the joined
     * parts. The part is saved before joinParts, so the posted string already includes it. A step
     * outside 0 to 2 saves no part, but the color is still saved and the event still posted.
     */
    private void saveNumber(int step) {
        String stringNumber = TodayLuckNumbers.randomLuckyNumber(luckData);

        RelativeLayout childAt = (RelativeLayout) numberContainer.getChildAt(step);
        if (childAt != null) {
            ((AppCompatTextView) childAt.findViewById(R.id.luck_magic_ball_tv)).setText(stringNumber);

            GradientDrawable gradientDrawable = new GradientDrawable();
            AppCompatImageView bgIv = ((AppCompatImageView) childAt.findViewById(R.id.luck_magic_ball_img));
            gradientDrawable.setShape(GradientDrawable.OVAL);
            gradientDrawable.setColor(TodayLuckNumbers.getColorNumber(colorKey));
            bgIv.setBackgroundDrawable(gradientDrawable);
        }

        switch (step) {
            case 0:
                TodayLuckNumbers.setPart1(stringNumber);
                TodayLuckNumbers.setPart1Time(dateKey, System.currentTimeMillis());
                break;
            case 1:
                TodayLuckNumbers.setPart2(stringNumber);
                TodayLuckNumbers.setPart2Time(dateKey, System.currentTimeMillis());
                break;
            case 2:
                TodayLuckNumbers.setPart3(stringNumber);
                TodayLuckNumbers.setPart3Time(dateKey, System.currentTimeMillis());
                break;
        }
        TodayLuckNumbers.setColor(colorKey);


        org.greenrobot.eventbus.EventBus.getDefault().post(new LinkOpener(TodayLuckNumbers.joinParts(dateKey), colorKey));
    }

    @Override
    public final void onSupportVisible() {
        // Depends on onViewCreated having created pageTimer. The page event carries the joined
        // parts saved for this sign.
        super.onSupportVisible();
        pageTimer.resume();
        DebugLog.logDebug(TAG, TAG + "=onSupportVisible 页面计时开始/恢复=");
        EventAgent.trackLuckyPage(TodayLuckNumbers.joinParts(dateKey));
    }

    @Override
    public final void onSupportInvisible() {
        super.onSupportInvisible();
        pageTimer.pause();
        DebugLog.logDebug(TAG, TAG + "=onSupportInvisible 页面计时暂停=");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the infinitely repeating hand animation, which would otherwise keep running. The
        // timer is submitted only when some time was recorded.
        if (guideAnimator != null) {
            guideAnimator.cancel();
        }
        if (pageTimer.getElapsedTime() != 0) {
            DebugLog.logDebug(TAG, TAG + "=onDestroy duration!=0  提交页面停留时长=");
            pageTimer.end();
        }
        RateHelper.requestRate(getHostActivity(), "lucky");
    }

    @Override
    public final boolean onBackPressed() {
        onLuckRequest();
        return true;
    }

    @Override
    public final void onFinish() {
        onLuckRequest();
    }
}
