/*
 * Runs a two-slot pairing screen. The user taps signs in a 4-column grid to fill a left slot and
 * then a right slot, and submitting fades in a heart layout. Each slot's state lives in view tags
 * on its image: a boolean under the already-choose id and the chosen Zodiac under
 * love_compat_zodiac_data. onItemClick, onClick, resetChoices, onFragmentResult and showResult all
 * read or write these tags. onViewCreated must seed the boolean tags before any click, and it is
 * also where the listeners are attached. showResult starts the result page with request code 2101,
 * and onFragmentResult clears both slots when that page replies with choose_again.
 */
package com.module.horoscope.main.love.compat;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.arch.lifecycle.EventAgent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.amazon.utils.DebugLog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.module.horoscope.gallery.MediaLoader;
import com.module.horoscope.main.love.adapter.ZodiacCompatChooseListAdapter;
import com.module.horoscope.subscription.SbusDelegate;
import com.module.horoscope.util.AppUtils;
import com.module.horoscope.widget.FadeImageView;
import com.module.horoscope.widget.Finishable;
import com.module.horoscope.widget.HeartSpreadLayout;
import com.module.horoscope.widget.ToolbarLayout;
import com.ui.core.delegate.CoreDelegate;

import faceapp.aging.ai.face.scanner.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.SessionEvent;
import unnamed.SubscriptionManager;
import unnamed.RetryBackoff;
import unnamed.SbusSource;
import unnamed.SignFactory;
import unnamed.Zodiac;

public class LoveCompatDelegate extends CoreDelegate implements
        View.OnClickListener, BaseQuickAdapter.OnItemClickListener, Finishable {

    private static final String TAG = "LoveCompatDelegate";

    /**
     * Created once in onViewCreated under "lovecp". onSupportVisible starts or resumes it,
     * onSupportInvisible pauses it, and onDestroy ends it.
     */
    private SessionEvent pageTimer = null;
    private ToolbarLayout toolbar;
    /**
     * Package-visible so the static showResult can read the chosen Zodiac tags from these views.
     */
    AppCompatImageView leftChooseImage, rightChooseImage;
    private AppCompatTextView chooseLabel;
    private RecyclerView chooseList;
    private ZodiacCompatChooseListAdapter adapter = null;
    private AppCompatImageButton submitButton;
    private AppCompatTextView chooseAgainView;
    private FadeImageView fadeImage;
    private LottieAnimationView leftAnimView, rightAnimView;
    /**
     * Package-visible for showResult. Its alpha is set to 0 in initViews, raised to 1 by the
     * submit fade, and returned to 0 by showResult and resetChoices.
     */
    HeartSpreadLayout heartSpreadLayout;
    /**
     * The twelve items built in onViewCreated. onClick declares a local of the same name from
     * adapter.getData() and uses that instead.
     */
    private List<MediaLoader> zodiacItems = null;
    /**
     * showLeftTip gates the pick event, and showRightTip gates the cancel event from either slot.
     * Each event fires once until onFragmentResult sets both flags back to true.
     */
    private boolean showLeftTip = true, showRightTip = true;

    @Override
    public final Object getLayoutId() {
        return R.layout.bg;
    }

    @Override
    public final void initViews(View root) {
        toolbar = root.findViewById(R.id.love_compat_toolbar);
        toolbar.setTitle(R.string.pw);
        leftChooseImage = root.findViewById(R.id.love_compat_left_choose_img);
        rightChooseImage = root.findViewById(R.id.love_compat_right_choose_img);
        chooseLabel = root.findViewById(R.id.love_compat_choose_label);
        chooseList = root.findViewById(R.id.love_compat_choose_rv);
        submitButton = root.findViewById(R.id.love_compat_submit_btn);
        chooseAgainView = root.findViewById(R.id.love_compat_choose_again_tv);
        fadeImage = root.findViewById(R.id.love_compat_fade_img);
        leftAnimView = root.findViewById(R.id.left_anim_view);
        rightAnimView = root.findViewById(R.id.right_anim_view);
        heartSpreadLayout = root.findViewById(R.id.heart_spread_layout);
        // Hidden through alpha rather than visibility, because submit animates alpha from 0 to 1
        // and the resets set it back to 0.
        heartSpreadLayout.setAlpha(0);
        // Only the left hint starts visible, because the first pick always fills the left slot.
        leftAnimView.setVisibility(View.VISIBLE);
        rightAnimView.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onViewCreated(@Nullable Bundle savedInstanceState, View root) {

        toolbar.setOnBackClickListener(this);
        final int leftTagId = R.id.is_left_already_choose;
        final int rightTagId = R.id.is_right_already_choose;
        // Every later read casts these tags straight to boolean. An unset tag would be null and
        // throw when unboxed, so they must be seeded here before listeners exist.
        leftChooseImage.setTag(leftTagId, false);
        rightChooseImage.setTag(rightTagId, false);
        // creates the items data
        zodiacItems = new ArrayList<>();
        // Indices 1 through 12 produce twelve SignFactory signs; 13 is excluded.
        for (int i = 1; i < 13; i++) {
            Zodiac data = SignFactory.getSign(i);
            zodiacItems.add(new MediaLoader(data));
        }
        // disables the item change animations
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) chooseList.getItemAnimator();
        // Without change animations, rebinding one row through adapter.setData updates it in place
        // instead of cross-fading.
        itemAnimator.setSupportsChangeAnimations(false);
        adapter = new ZodiacCompatChooseListAdapter(zodiacItems);
        final RecyclerView.LayoutManager layoutManager =
                new GridLayoutManager(RetryBackoff.getApplicationContext(), 4);
        chooseList.setLayoutManager(layoutManager);
        chooseList.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        // Both buttons stay disabled until onItemClick sees both slots filled.
        submitButton.setEnabled(false);
        chooseAgainView.setEnabled(false);

        // sets the click listeners for buttons
        submitButton.setOnClickListener(this);
        chooseAgainView.setOnClickListener(this);
        leftChooseImage.setOnClickListener(this);
        rightChooseImage.setOnClickListener(this);
        // The null check means a repeated onViewCreated on the same instance keeps the running
        // timer instead of replacing it.
        if (pageTimer == null) {
            pageTimer = EventAgent.startPageTimer("lovecp");
        }
        heartSpreadLayout.setOnShowVideoDialogListener(new ReloadListener(this));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // The row view's tag is the MediaLoader that the adapter's convert stored.
        final MediaLoader data = (MediaLoader) view.getTag();
        boolean leftChecked = (boolean) leftChooseImage.getTag(R.id.is_left_already_choose);
        boolean rightChecked = (boolean) rightChooseImage.getTag(R.id.is_right_already_choose);

        // if both are already chosen then return
        if (leftChecked && rightChecked) {
            return;
        }
        // The left slot fills first, and the right slot fills only when the left is already set.
        // If the left was cleared while the right stayed filled, the next pick refills the left,
        // and rightChecked then triggers the fade-in.
        if (!leftChecked) {
            leftChooseImage.setImageResource(data.getFolder().getIconRid());
            leftChooseImage.setTag(R.id.is_left_already_choose, true);
            leftChooseImage.setTag(R.id.love_compat_zodiac_data, data.getFolder());
            // changes the choice text
            chooseLabel.setText(R.string.c8);
            leftChooseImage.setBackgroundResource(R.mipmap.dk);
            if (rightChecked) {
                fadeImage.fadeIn();
            }
            if (showLeftTip) {
                EventAgent.trackLovecpPickClick();
                showLeftTip = false;
            }
        } else if (!rightChecked) {
            rightChooseImage.setImageResource(data.getFolder().getIconRid());
            rightChooseImage.setTag(R.id.is_right_already_choose, true);
            rightChooseImage.setTag(R.id.love_compat_zodiac_data, data.getFolder());
            chooseLabel.setText("");
            rightChooseImage.setBackgroundResource(R.mipmap.dk);
            fadeImage.fadeIn();
        }

        // enables the buttons only when both sides are chosen
        if ((boolean) leftChooseImage.getTag(R.id.is_left_already_choose)
                && (boolean) rightChooseImage.getTag(R.id.is_right_already_choose)) {
            submitButton.setEnabled(true);
            chooseAgainView.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
            chooseAgainView.setEnabled(false);
        }

        // Each hint animation shows only over an empty slot, so after the first pick the left
        // hides and the right appears.
        leftAnimView.setVisibility(
                (boolean) leftChooseImage.getTag(R.id.is_left_already_choose) ? View.INVISIBLE : View.VISIBLE);
        rightAnimView.setVisibility(
                (boolean) rightChooseImage.getTag(R.id.is_right_already_choose) ? View.INVISIBLE : View.VISIBLE);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View v) {

        final int id = v.getId();
        final List<MediaLoader> zodiacItems = adapter.getData();
        final boolean leftSelected = (boolean) leftChooseImage.getTag(R.id.is_left_already_choose);
        final boolean rightSelected = (boolean) rightChooseImage.getTag(R.id.is_right_already_choose);
        // Either Zodiac tag may be null for a slot that was never filled. Each one is dereferenced
        // only inside the branch where its slot is selected.
        final Zodiac leftZodiac = (Zodiac) leftChooseImage.getTag(R.id.love_compat_zodiac_data);
        final Zodiac rightZodiac = (Zodiac) rightChooseImage.getTag(R.id.love_compat_zodiac_data);

        switch (id) {
            case R.id.love_compat_submit_btn:
                // prevents rapid clicks
                if (AppUtils.isRapidClick()) {
                    return;
                }
                if (heartSpreadLayout.isAnimating()) {
                    return;
                }
                // Fades the heart layout from alpha 0 to 1 over 800 ms. The added listener is
                // built with this delegate.
                ObjectAnimator fadeInAnim = ObjectAnimator.ofFloat(heartSpreadLayout , "alpha" , 0.f, 1.0f);
                fadeInAnim.addListener(new AnimationEndListener(this));
                fadeInAnim.setDuration(800 );
                fadeInAnim.start();
                break;
            case R.id.love_compat_choose_again_tv:
                // fromDialog is false, so the repick event is tracked. resetChoices changes
                // nothing unless both slots are selected, which is the only state in which this
                // button is enabled.
                resetChoices(leftSelected, rightSelected, false);
                break;
            case R.id.love_compat_left_choose_img:
                // resets the left image and the adapter data item
                if (leftSelected) {

                    leftChooseImage.setTag(R.id.is_left_already_choose, false);
                    chooseLabel.setText(R.string.ca);
                    submitButton.setEnabled(false);
                    leftChooseImage.setImageResource(0);
                    chooseAgainView.setEnabled(false);
                    leftChooseImage.setBackgroundResource(R.mipmap.dl);
                    leftAnimView.setVisibility(View.VISIBLE);

                    // The left flag was just cleared, so this test depends only on the right slot.
                    // When both are empty, the right hint is hidden, restoring the start state of
                    // initViews.
                    if (!(boolean) leftChooseImage.getTag(R.id.is_left_already_choose)
                            && !(boolean) rightChooseImage.getTag(R.id.is_right_already_choose)) {
                        leftAnimView.setVisibility(View.VISIBLE);
                        rightAnimView.setVisibility(View.INVISIBLE);
                    }
                    // Matches by sign name and rebinds each matching row with markClean and
                    // adapter.setData at the same index. If both slots held the same sign, that
                    // row is rebound here too.
                    for (int i = 0; i < zodiacItems.size(); i++) {
                        MediaLoader data = zodiacItems.get(i);
                        if (!TextUtils.equals(
                                data.getFolder().getName(), leftZodiac.getName())) {
                            continue;
                        }
                        data.markClean();
                        adapter.setData(i, data);
                    }
                    fadeImage.clearLeft();
                    if (showRightTip) {
                        EventAgent.trackLovecpCancelClick();
                        showRightTip = false;
                    }
                }
                break;
            case R.id.love_compat_right_choose_img:
                // resets the image and the adapter data item
                if (rightSelected) {
                    rightChooseImage.setTag(R.id.is_right_already_choose, false);
                    // The label depends on whether the left slot is still filled. It uses the same
                    // string onItemClick shows after a left pick.
                    chooseLabel.setText(leftSelected ? R.string.c8 : R.string.ca);
                    submitButton.setEnabled(false);
                    rightChooseImage.setImageResource(0);
                    chooseAgainView.setEnabled(false);
                    rightChooseImage.setBackgroundResource(R.mipmap.dl);
                    rightAnimView.setVisibility(View.VISIBLE);

                    // The right flag was just cleared, so this now depends only on the left slot.
                    // When both are empty, the hints return to the left.
                    if (!(boolean) leftChooseImage.getTag(R.id.is_left_already_choose)
                            && !(boolean) rightChooseImage.getTag(R.id.is_right_already_choose)) {
                        leftAnimView.setVisibility(View.VISIBLE);
                        rightAnimView.setVisibility(View.INVISIBLE);
                    }

                    for (int i = 0; i < zodiacItems.size(); i++) {
                        MediaLoader data = zodiacItems.get(i);
                        if (!TextUtils.equals(
                                data.getFolder().getName(), rightZodiac.getName())) {
                            continue;
                        }
                        data.markClean();
                        adapter.setData(i, data);
                    }
                    fadeImage.clearRight();
                    // Shares the once-only cancel flag with the left branch, so only the first
                    // cancel from either slot is tracked.
                    if (showRightTip) {
                        EventAgent.trackLovecpCancelClick();
                        showRightTip = false;
                    }
                }
                break;
            default:
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    private void resetChoices(boolean left, boolean right, boolean fromDialog) {
        if (left && right) {
            List<MediaLoader> data = adapter.getData();
            for (MediaLoader media : data) {
                media.markClean();
            }
            // Passes the same list back so every row is rebound after markClean.
            adapter.setNewData(data);
            leftChooseImage.setTag(R.id.is_left_already_choose, false);
            rightChooseImage.setTag(R.id.is_right_already_choose, false);
            leftChooseImage.setImageResource(0);
            rightChooseImage.setImageResource(0);
            leftChooseImage.setBackgroundResource(R.mipmap.dl);
            rightChooseImage.setBackgroundResource(R.mipmap.dl);
            chooseLabel.setText(R.string.ca);
            submitButton.setEnabled(false);
            chooseAgainView.setEnabled(false);
            fadeImage.reset();
            leftAnimView.setVisibility(View.VISIBLE);
            rightAnimView.setVisibility(View.INVISIBLE);
            // The heart layout's mark text is hidden and its alpha reset, so the next submit fades
            // it in from 0 again.
            heartSpreadLayout.hideMarkText();
            heartSpreadLayout.setAlpha(0);
            if (!fromDialog) {
                EventAgent.trackLovecpRepickClick();
            }
        }
    }

    @Override
    public final void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // 2101 is the request code that showResult passes to startForResult. The extras are read
        // only on a RESULT_OK reply.
        if (requestCode == 2101
                && resultCode == Activity.RESULT_OK) {
            String operation = data.getString("operation");
            if (TextUtils.equals(operation, "choose_again")) {
                // Re-enables both once-only events before clearing, since this reset came from the
                // result page, not from the repick button.
                showLeftTip = true;
                showRightTip = true;
                resetChoices((boolean) leftChooseImage.getTag(R.id.is_left_already_choose),
                        (boolean) rightChooseImage.getTag(R.id.is_right_already_choose), true);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the timer that onViewCreated created and the visibility callbacks started and
        // paused.
        pageTimer.end();
        DebugLog.logDebug(TAG, TAG + "=onDestroy 提交页面停留时长=");
    }

    @Override
    public final void onSupportVisible() {
        super.onSupportVisible();
        // Counts a page view and starts or resumes the timer each time the page becomes visible.
        EventAgent.trackLovecpPage();
        pageTimer.start();
        DebugLog.logDebug(TAG, TAG + "=onSupportVisible 页面计时开始/恢复=");
    }

    @Override
    public final void onSupportInvisible() {
        super.onSupportInvisible();
        pageTimer.pause();
        DebugLog.logDebug(TAG, TAG + "=onSupportInvisible 页面计时暂停=");
    }

    @Override
    public final boolean onBackPressedSupport() {
        // Both this and onFinish log the back event; onFinish also pops the page itself.
        EventAgent.trackLovecpBackClick();
        return super.onBackPressedSupport();
    }

    @Override
    public final void onFinish() {
        EventAgent.trackLovecpBackClick();
        pop();
        // Requests the recommend dialog under the same "lovecp" name used for the page timer and
        // the subscription source.
        EventAgent.showRecommendDialog(getHostActivity(), "lovecp");
    }

    // opens the result page directly when purchased, otherwise goes through the sbus page
    static void showResult(LoveCompatDelegate delegate) {
        EventAgent.trackLovecpOkClick();
        // Hides the heart layout before leaving, so it is back at alpha 0 if this page is shown
        // again.
        delegate.heartSpreadLayout.hideMarkText();
        delegate.heartSpreadLayout.setAlpha(0);
        final Zodiac leftZodiac = (Zodiac) delegate.leftChooseImage.getTag(R.id.love_compat_zodiac_data);
        final Zodiac rightZodiac = (Zodiac) delegate.rightChooseImage.getTag(R.id.love_compat_zodiac_data);
        // Subscribed users go straight to the result page with code 2101, so its choose_again
        // reply reaches onFragmentResult.
        if (SubscriptionManager.getInstance().isSubscribed()) {
            delegate.startForResult(LoveCompatResultDelegate.newInstance(leftZodiac, rightZodiac), 2101);
            return;
        }
        // Other users go to the subscription page. Both signs travel in a params map under the
        // "lovecp" source, and the page is started without a request code.
        HashMap<String, Object> params = new HashMap<>();
        params.put("leftZodiac", leftZodiac);
        params.put("rightZodiac", rightZodiac);
        delegate.start(SbusDelegate.newInstance(new SbusSource("lovecp", params)));
    }
}
