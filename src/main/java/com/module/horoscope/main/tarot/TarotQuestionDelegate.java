/*
 * Shows the tarot question screen: the user types an optional question, and the "next" button
 * plays a fade-and-zoom transition before handing off to a listener. initViews wires the views,
 * mirrors the curtain image and builds a blurred backdrop. onViewCreated attaches the click
 * handlers and starts a page session object from EventAgent.startPageTimer. The visibility and
 * destroy callbacks pause, resume and end that session, so they depend on onViewCreated having run
 * first. Back and finish both go to the main screen through exitToMain.
 */
package com.module.horoscope.main.tarot;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.arch.lifecycle.EventAgent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;

import com.module.horoscope.main.MainDelegate;
import com.module.horoscope.util.AppUtils;
import com.module.horoscope.util.BitmapUtils;
import com.module.horoscope.widget.Finishable;
import com.module.horoscope.widget.ToolbarLayout;
import com.ui.core.delegate.CoreDelegate;

import faceapp.aging.ai.face.scanner.R;

import unnamed.SessionEvent;
import unnamed.BlurOptions;
import unnamed.BlurUtil;
import unnamed.RetryBackoff;

public class TarotQuestionDelegate
        extends CoreDelegate
        implements View.OnClickListener, Finishable
{
    AppCompatEditText questionEdit;
    private static final String logTag = "TarotQuestionDelegate";
    /**
     * Only initialized here; TarotSelectionDelegate.returnToMain overwrites it with 1102 or 1103
     * depending on its own resultMode.
     */
    public int flowState = 1101;

    private RelativeLayout curtainBgLayout;
    private AppCompatImageView leftCurtainView;
    private AppCompatImageView rightCurtainView;
    private AppCompatImageView blurBgView;
    private ToolbarLayout toolbar;
    private AppCompatTextView label1;
    private AppCompatTextView label2;
    private AppCompatTextView label3;
    private AppCompatTextView label4;
    private AppCompatButton nextButton;

    /**
     * Created lazily in onViewCreated; onInvisible, onVisible and onDestroy dereference it without
     * a null check.
     */
    private SessionEvent adHelper = null;
    private final TarotQuestionFrame callback = new TarotQuestionFrame(this);

    @Override
    public final Object getLayoutId() {
        return R.layout.c3;
    }

    @Override
    public final void initViews(View view) {
        curtainBgLayout = (RelativeLayout) view.findViewById(R.id.tarot_question_curtain_bg_layout);
        rightCurtainView = (AppCompatImageView) view.findViewById(R.id.tarot_question_right_curtain_iv);
        leftCurtainView = (AppCompatImageView) view.findViewById(R.id.tarot_question_left_curtain_iv);
        blurBgView = (AppCompatImageView) view.findViewById(R.id.tarot_question_blur_bg_iv);

        toolbar = (ToolbarLayout) view.findViewById(R.id.tarot_question_toolbar);
        toolbar.setTitle(R.string.q5);
        label1 = (AppCompatTextView) view.findViewById(R.id.tarot_question_label_1);
        label2 = (AppCompatTextView) view.findViewById(R.id.tarot_question_label_2);
        label3 = (AppCompatTextView) view.findViewById(R.id.tarot_question_label_3);
        label4 = (AppCompatTextView) view.findViewById(R.id.tarot_question_label_4);
        nextButton = (AppCompatButton) view.findViewById(R.id.tarot_question_next_btn);
        questionEdit = (AppCompatEditText) view.findViewById(R.id.tarot_question_edit_text);

        // The drawable is used as the right curtain, and its horizontal mirror becomes the left
        // one, so both halves come from one asset; only the left view is set in code.
        BitmapDrawable drawable = ((BitmapDrawable) this.getResources().getDrawable(R.mipmap.a6));
        Bitmap rightBitmap = drawable.getBitmap();
        Bitmap leftBitmap = BitmapUtils.flipHorizontal(rightBitmap);
        leftCurtainView.setImageBitmap(leftBitmap);

        try {
            // Renders the curtain layout into a screen-sized bitmap and blurs it at that same
            // size. Any Throwable, including a failed render or blur, is only printed, leaving
            // blurBgView with whatever its layout gave it.
            Bitmap screenBitmap = BitmapUtils.viewToWhiteBitmap(curtainBgLayout, com.amazon.utils.ScreenUtils.getScreenWidth(),
                    com.amazon.utils.ScreenUtils.getScreenHeight());
            BlurOptions options = new BlurOptions();
            options.width = screenBitmap.getWidth();
            options.height = screenBitmap.getHeight();
            Bitmap finalBitmap = BlurUtil.blurBitmap(RetryBackoff.getApplicationContext(), screenBitmap, options);
            blurBgView.setImageBitmap(finalBitmap);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        ((RelativeLayout)curtainBgLayout.getParent()).setOnClickListener(new QuestionClickListener(this));
    }

    @Override
    public final void onViewCreated(@Nullable Bundle savedInstanceState, View view) {
        // Only logs; it creates no ad object itself.
        com.amazon.utils.DebugLog.logDebug(logTag, "initAd 塔罗牌初始化广告");
        toolbar.setOnBackClickListener(this);
        nextButton.setOnClickListener(this);

        if (adHelper == null) {
            adHelper = EventAgent.startPageTimer("tarot question");
        }
    }

    @Override
    public final void onInvisible() {
        super.onInvisible();
        // Clearing the question on every hide means a return to this screen starts with an empty
        // field.
        adHelper.pause();
        questionEdit.setText("");

        EventAgent.trackTarotQuestionPage();
    }

    @Override
    public final void onVisible() {
        super.onVisible();
        adHelper.resume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        adHelper.end();
    }

    /**
     * setText with a resource id re-reads the string under the new configuration, for example
     * after a locale change, so these five views show current text without recreating the view.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        label1.setText(R.string.b6);
        label2.setText(R.string.qb);
        label3.setText(R.string.m1);
        label4.setText(R.string.p3);
        nextButton.setText(R.string.gw);
    }

    @Override
    public void onClick(View v) {
        // Taps that AppUtils.isRapidClick reports as too fast are dropped before any tracking or
        // animation starts.
        if (AppUtils.isRapidClick()) {
            return;
        }
        int id = v.getId();

        switch (id) {
            case R.id.tarot_question_next_btn:
                // Reports "yes" or "no" for whether any text was entered, followed by the raw
                // text, which may be empty.
                EventAgent.trackTarotQsNextClick(TextUtils.isEmpty(questionEdit.getText()) ? "no" : "yes",
                        questionEdit.getText().toString());
                ObjectAnimator labelAnim = ObjectAnimator.ofFloat((LinearLayoutCompat) label1.getParent(), "alpha",
                        1F, 0F);
                ObjectAnimator bgAnim = ObjectAnimator.ofFloat(blurBgView, "alpha", 1, 0);
                AnimatorSet fadeAnimSet = new AnimatorSet();
                // AnimatorSet.setDuration applies to each child, so the labels fade over 800 ms
                // and then the blurred backdrop fades over another 800 ms, for 1600 ms in all.
                fadeAnimSet.playSequentially(labelAnim, bgAnim);
                fadeAnimSet.setInterpolator(new AccelerateInterpolator());
                fadeAnimSet.setDuration(800);

                ObjectAnimator scaleAnimX = ObjectAnimator.ofFloat(curtainBgLayout, "scaleX", 1f, 3f);
                ObjectAnimator scaleAnimY = ObjectAnimator.ofFloat(curtainBgLayout, "scaleY", 1f, 3f);
                AnimatorSet scaleSet = new AnimatorSet();
                scaleSet.playTogether(scaleAnimX, scaleAnimY);
                scaleSet.setInterpolator(new AccelerateInterpolator());
                scaleSet.setDuration(1000);

                AnimatorSet bottomSet = new AnimatorSet();
                // The zoom to 3x in both axes starts only after the whole fade ends, so the full
                // transition runs about 2600 ms. This set's interpolator is pushed onto all child
                // animations, overriding the ones set above.
                bottomSet.play(scaleSet).after(fadeAnimSet);
                bottomSet.setInterpolator(new AccelerateInterpolator());
                // The next step is not started here; it is left to this listener, which is
                // attached to the combined set.
                bottomSet.addListener(new QuestionToSelectionListener(this));
                bottomSet.start();
                break;
            default:
                break;
        }
    }

    /**
     * Shared exit for back and finish. It follows the same tail as
     * TarotSelectionDelegate.returnToMain: navigateTo(MainDelegate), then EventAgent.showRecommendDialog with the
     * host activity and "tarot".
     */
    private void exitToMain() {
        EventAgent.trackTarotQuestionBack();
        com.amazon.utils.DebugLog.logDebug(logTag, "提问页已经弹过广告，在提问页面finish TarotEntryActivity");
        // Unlike returnToMain, this opens the main screen without looking up any other fragment
        // first.
        start(MainDelegate.class);
        EventAgent.showRecommendDialog(getHostActivity(), "tarot");
    }

    @Override
    public final boolean onBackPressed() {
        exitToMain();
        // Returning true consumes back, so the default pop never runs after exitToMain.
        return true;
    }

    @Override
    public final void onFinish() {
        exitToMain();
    }
}
