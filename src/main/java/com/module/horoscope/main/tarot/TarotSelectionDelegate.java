/*
 * Runs the tarot card-picking screen: it reads the user's question from the arguments, loads cards
 * for the current zodiac sign and the question, and then shows the card group and three-card
 * layout. onViewCreated starts two page sessions and the loader, with loading showing and
 * everything else hidden. Package-level listener classes drive the flow by calling the static
 * helpers, which take the delegate and work on its package-private fields. These helpers show,
 * hide or save cards, open the meaning screen, play the smoke animation and return to main.
 * resultMode begins at 1 and switchToSecondMode moves it to 2; returnToMain reads it to choose its
 * tracking call and the flow state it writes into the question screen. Back and finish both go
 * through a confirmation dialog rather than leaving directly.
 */
package com.module.horoscope.main.tarot;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.arch.lifecycle.EventAgent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.amazon.utils.PrefsStore;
import com.module.horoscope.dialog.ConfirmDialog;
import com.module.horoscope.main.MainDelegate;
import com.module.horoscope.util.AppUtils;
import com.module.horoscope.widget.TarotAdVideoLayout;
import com.module.horoscope.widget.Finishable;
import com.module.horoscope.widget.ToolbarLayout;
import com.ui.core.delegate.CoreDelegate;

import faceapp.aging.ai.face.scanner.R;

import java.util.List;

import me.yokeyword.fragmentation.SupportHelper;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.SessionEvent;
import unnamed.RetryBackoff;
import unnamed.SignFactory;
import unnamed.TarotCard;
import unnamed.TarotCardLoader;
import unnamed.Zodiac;

public class TarotSelectionDelegate
        extends CoreDelegate
        implements View.OnClickListener, Finishable
{
    private static final String TAG = TarotSelectionDelegate.class.getSimpleName();

    View errorView;
    TarotAdVideoLayout adVideoLayout;
    ToolbarLayout toolbar;
    ThreeTarotLayout threeTarotLayout;
    RelativeLayout loadingView;
    private AppCompatTextView retryButton;
    TarotCardGroupView cardGroupView;
    private RelativeLayout rootLayout;
    AppCompatImageView smokeView;

    /**
     * Created in onViewCreated; retry, the EventBus handler and onDestroy's callers assume it
     * exists.
     */
    TarotCardLoader cardPicker = null;
    private String question = null;
    final PrefsStore dataCache = EventAgent.getSystemPrefs(RetryBackoff.getApplicationContext());
    /**
     * Stays null until filled from outside this class; saveCards and openMeaning read it without a
     * null check.
     */
    List<TarotCard> cards = null;
    boolean cardsFlopped = false;
    /**
     * 1 or 2; returnToMain handles only these two values.
     */
    int resultMode = 1;
    SessionEvent pickAdHelper = null;
    SessionEvent getAdHelper = null;

    /**
     * Always sets 2 and returns 2, letting a caller use the new mode inline.
     */
    static int switchToSecondMode(TarotSelectionDelegate delegate) {
        delegate.resultMode = 2;
        return 2;
    }

    /**
     * Always sets the flag and returns true.
     */
    static boolean markCardsFlopped(TarotSelectionDelegate delegate) {
        delegate.cardsFlopped = true;
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null){
            // Without arguments, question stays null and is passed to the loader as null.
            question = bundle.getString("TAROT_QUESTION");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both sessions come from onViewCreated; if it never ran, these calls would hit null.
        pickAdHelper.end();
        getAdHelper.end();
        threeTarotLayout.resetCards();
    }

    @Override
    public final Object getLayoutId() {
        return R.layout.c5;
    }

    @Override
    public final void initViews(View view) {
        toolbar = (ToolbarLayout) view.findViewById(R.id.tarot_selection_toolbar);
        toolbar.setTitle(R.string.q5);
        rootLayout = (RelativeLayout) view.findViewById(R.id.tarot_selection_layout);
        threeTarotLayout = (ThreeTarotLayout)view.findViewById(R.id.tarot_three_tarot_layout);
        cardGroupView = (TarotCardGroupView) view.findViewById(R.id.tarot_selection_group_view);
        adVideoLayout = (TarotAdVideoLayout)view.findViewById(R.id.tarot_ad_video_layout);
        loadingView = (RelativeLayout) view.findViewById(R.id.tarot_selection_loading_view);
        errorView = view.findViewById(R.id.tarot_selection_error_view);
        retryButton = (AppCompatTextView) errorView.findViewById(R.id.retry);

        // Assumes the retry text sits in a LinearLayoutCompat whose child 0 is the icon and child
        // 1 is the label; another order would fail the casts.
        LinearLayoutCompat linearLayout = (LinearLayoutCompat) retryButton.getParent();
        AppCompatImageView imageView = (AppCompatImageView) linearLayout.getChildAt(0);
        AppCompatTextView textView = (AppCompatTextView) linearLayout.getChildAt(1);
        textView.setTextColor(getResources().getColor(R.color.ch));
        AppUtils.tintImageView(getHostActivity(),imageView,getResources().getColor(R.color.ch));
        smokeView = (AppCompatImageView) view.findViewById(R.id.tarot_selection_smoke_iv);
    }

    @Override
    public final void onViewCreated(@Nullable Bundle savedInstanceState, View view) {
        if (pickAdHelper == null) {
            pickAdHelper = EventAgent.startPageTimer("tarot pick");
        }
        if (getAdHelper == null) {
            getAdHelper = EventAgent.startPageTimer("tarot get");
        }

        toolbar.setOnBackClickListener(this);
        adVideoLayout.setActivity(getHostActivity());
        retryButton.setOnClickListener(this);
        // The card group is given the three-card layout's target rectangles, so threeTarotLayout
        // must already be bound, which initViews guarantees.
        cardGroupView.setTargetRectData(threeTarotLayout.getCardsRect());
        threeTarotLayout.setText(0);
        cardGroupView.setThreeTarotLayout(threeTarotLayout);
        cardGroupView.setFlopListener(new SelectionReadyListener(this));
        threeTarotLayout.setListener(new SelectionReadyCallback(this));
        adVideoLayout.setOnModeClickListener(new TarotSelectionCallback(this));
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps both views measured while loading, which matters if
        // getCardsRect depends on layout; showCardGroup later makes them visible.
        cardGroupView.setVisibility(View.INVISIBLE);
        threeTarotLayout.setVisibility(View.INVISIBLE);

        // 准备数据。
        Zodiac sign = SignFactory.getCurrentZodiac();
        // With no current sign, sign 1 from SignFactory is used so the loader always gets a
        // non-null sign.
        if (sign == null) {
            sign = SignFactory.getSign(1);
        }
        cardPicker = new TarotCardLoader(sign, question);
        cardPicker.setCallback3(new TarotDataCallback(this));

        cardPicker.execute();

        EventAgent.trackTarotPickPage();
    }

    @Override
    public final void onInvisible() {
        super.onInvisible();
        pickAdHelper.pause();
        getAdHelper.pause();
        adVideoLayout.updateMode();
    }

    @Override
    public final void onVisible() {
        super.onVisible();
        pickAdHelper.resume();
        getAdHelper.resume();
    }


    @Override
    public void onClick(View v) {
        if (AppUtils.isRapidClick()) {
            return;
        }

        int id = v.getId();
        switch (id) {
            case R.id.retry:
                // Once showErrorView has run, the retry view's listener is replaced by
                // TarotClickListener, so this branch only handles clicks made before any error.
                cardPicker.execute();
                break;
            default:
                break;
        }
    }

    private void showExitDialog() {
        new ConfirmDialog(getHostActivity())
                .setCallback(new TarotSelectionDialog(this))
                .setTitleResource(R.string.dd)
                .setMessageResource(R.string.g_)
                .setPositiveResource(R.string.cw)
                .setNegativeResource(R.string.bh)
                .setDismissible(false).setBackCallbackEnabled(true).show();
    }

    /**
     * Runs on the main thread for each posted EventAgent event; it reloads the cards and counts
     * another visit to the pick page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTarotGroupViewStartAnim(EventAgent event) {
        cardPicker.execute();
        EventAgent.trackTarotPickPage();
    }

    /**
     * 显示错误页面的UI
     */
    public final void showErrorView() {
        // GONE here, unlike the INVISIBLE used while loading, removes the card views from layout
        // entirely.
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        cardGroupView.setVisibility(View.GONE);
        threeTarotLayout.setVisibility(View.GONE);

        ((AppCompatTextView)errorView.findViewById(R.id.retry)).setOnClickListener(new TarotClickListener(this));
    }

    @Override
    public final boolean onBackPressed() {
        showExitDialog();
        return true;
    }

    @Override
    public final FragmentAnimator onCreateFragmentAnimator() {
        return new AlphaAnimator();
    }

    @Override
    public final void onFinish() {
        showExitDialog();
    }

    /**
     * Fades the group to transparent while sliding it 300 px down over one second, speeding up,
     * and CardGroupHideListener is called at the end.
     */
    static void hideCardGroup(TarotSelectionDelegate delegate) {
        delegate.cardGroupView.animate().alpha(0.0F).translationY(300.0F).setDuration(1000L)
                .setListener(new CardGroupHideListener(delegate)).setInterpolator(new AccelerateInterpolator()).start();
    }

    /**
     * Stores the image URL and orientation of every picked card.
     */
    static void saveCards(TarotSelectionDelegate delegate) {
        // Keys are suffixed with the list index, e.g. three cards write CARD_IMG_URL_0..2 and
        // IS_CARD_REVERSE_0..2; keys from a longer earlier list are not removed.
        for (int i = 0; i < delegate.cards.size(); i++) {
            TarotCard card = delegate.cards.get(i);
            String imageUrl = card.getImgUrl();
            boolean reverse = card.isReversed();
            delegate.dataCache.putString("CARD_IMG_URL_".concat(String.valueOf(i)), imageUrl);
            delegate.dataCache.putBoolean("IS_CARD_REVERSE_".concat(String.valueOf(i)), reverse);
        }
    }

    static void openMeaning(TarotSelectionDelegate delegate) {
        // Passes the whole card list with the index currently selected in the three-card layout.
        delegate.start(TarotMeaningDelegate.newInstance(delegate.cards,
                delegate.threeTarotLayout.getCurrentIndex()));
    }

    /**
     * Reverses the loading state by showing only the card views, then starts the group's
     * animations with CardGroupShowCallback as the completion hook.
     */
    static void showCardGroup(TarotSelectionDelegate delegate) {
        delegate.loadingView.setVisibility(View.GONE);
        delegate.errorView.setVisibility(View.GONE);
        delegate.cardGroupView.setVisibility(View.VISIBLE);
        delegate.threeTarotLayout.setVisibility(View.VISIBLE);
        delegate.cardGroupView.playAnimations(new CardGroupShowCallback(delegate));
    }

    static void returnToMain(TarotSelectionDelegate delegate) {
        TarotQuestionDelegate questionDelegate = SupportHelper.findFragment(delegate.getHostActivity()
                .getSupportFragmentManager(), TarotQuestionDelegate.class);
        // If the question screen is not in the fragment manager, nothing happens: no tracking, no
        // navigation and no dialog.
        if (questionDelegate != null) {
            if (delegate.resultMode == 1) {
                // Mode 1 reports how many cards the group counts as right and stores 1102; mode 2
                // stores 1103. Any other mode skips both steps but still navigates.
                EventAgent.trackTarotPickBack(delegate.cardGroupView.getRightCount());
                questionDelegate.flowState = 1102;
            } else if (delegate.resultMode == 2) {
                EventAgent.trackTarotGetBack();
                questionDelegate.flowState = 1103;
            }
            delegate.start(MainDelegate.class);
            EventAgent.showRecommendDialog(delegate.getHostActivity(), "tarot");
        }
    }

    static void playSmokeAnimation(TarotSelectionDelegate delegate) {
        // Keyframes are spread evenly over 2500 ms, so the smoke is at translationY 0 and full
        // scale at 1250 ms. Alpha has four keyframes, giving three segments of about 833 ms that
        // end fully transparent.
        ObjectAnimator moveAnim = ObjectAnimator.ofFloat(delegate.smokeView, "translationY",
                new float[]{500.0F, 0.0F, -500.0F});
        ObjectAnimator scaleAnimX = ObjectAnimator.ofFloat(delegate.smokeView, "scaleX", new float[]{0.8F, 1.0F, 0.8F});
        ObjectAnimator scaleAnimY = ObjectAnimator.ofFloat(delegate.smokeView, "scaleY", new float[]{0.8F, 1.0F, 0.8F});
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(delegate.smokeView, "alpha",
                new float[]{0.2F, 1.0F, 0.2F, 0.0F});
        AnimatorSet smokeSet = new AnimatorSet();
        smokeSet.playTogether(moveAnim, scaleAnimX, scaleAnimY, alphaAnim);
        smokeSet.setDuration(2500L);
        smokeSet.setInterpolator(new LinearInterpolator());
        // Work after the smoke finishes is left to AnimationEndDispatcher.
        smokeSet.addListener(new AnimationEndDispatcher(delegate));
        smokeSet.start();
    }
}
