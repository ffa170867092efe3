/*
 * Fragment page that shows the meaning of each drawn tarot card in a ViewPager. newInstance stores
 * the card list and start index in arguments, and onCreate reads them back. onViewCreated builds
 * one MeaningContentDelegate per card, keeps all of them alive and opens on the start index. A
 * page timer runs while the page is visible and ends on destroy, and both the system back key and
 * the toolbar back button leave through goBackOneLevel.
 */
package com.module.horoscope.main.tarot;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.module.horoscope.main.tarot.adapter.MeaningPageAdapter;
import com.module.horoscope.widget.Finishable;
import com.module.horoscope.widget.ToolbarLayout;
import com.ui.core.delegate.CoreDelegate;

import faceapp.aging.ai.face.scanner.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import unnamed.SessionEvent;
import unnamed.RetryBackoff;
import unnamed.TarotCard;

/**
 * View page delegate of Meaning
 *
 */
public class TarotMeaningDelegate extends CoreDelegate implements Finishable {
    private static final String TAG = TarotMeaningDelegate.class.getSimpleName();

    private ToolbarLayout toolbar;
    private ViewPager viewPager;

    private List<TarotCard> cards = null;
    private int currentIndex = 0;


    /**
     * The list must itself be Serializable, such as an ArrayList, because it is cast before being
     * stored.
     */
    public static TarotMeaningDelegate newInstance(List<TarotCard> cards, int index) {
        Bundle args = new Bundle();
        args.putSerializable("TAROT_CARD_DATA", (Serializable) cards);
        args.putInt("CURRENT_INDEX", index);
        TarotMeaningDelegate fragment = new TarotMeaningDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();

        if (bundle != null) {
            cards = (List<TarotCard>) bundle.getSerializable("TAROT_CARD_DATA");
            currentIndex = bundle.getInt("CURRENT_INDEX");
        }
    }

    @Override
    public final Object getLayoutId() {
        return R.layout.c2;
    }

    @Override
    public final void initViews(View rootView) {
        toolbar = (ToolbarLayout) rootView.findViewById(R.id.tarot_meaning_toolbar);
        toolbar.setTitle(R.string.q5);
        viewPager = (ViewPager) rootView.findViewById(R.id.tarot_meaning_vp);

        // Set status of question page
        me.yokeyword.fragmentation.SupportHelper.findFragment(getHostActivity().getSupportFragmentManager(),
                TarotQuestionDelegate.class).flowState = 1104;
    }

    private SessionEvent tracker = null;

    @Override
    public final void onViewCreated(@Nullable Bundle savedInstanceState, View view) {
        toolbar.setOnBackClickListener(this);

        List<CoreDelegate> fragments = new ArrayList<>();

        // cards is set only when arguments were supplied, so this page must be created through
        // newInstance.
        for (int i = 0; i < cards.size(); i++) {
            fragments.add(MeaningContentDelegate.newInstance(i, cards.get(i)));
        }

        MeaningPageAdapter adapter = new MeaningPageAdapter(RetryBackoff.getApplicationContext(), getChildFragmentManager(), fragments);
        // An offscreen limit equal to the card count keeps every meaning page alive, so swiping
        // never recreates one.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentIndex);

        viewPager.addOnPageChangeListener(new TarotPageChangeListener(this));

        // Created only once; onInvisible, onVisible and onDestroy use it, so they rely on
        // onViewCreated having run.
        if(tracker == null) {
            tracker = android.arch.lifecycle.EventAgent.startPageTimer("tarot result");
        }
    }

    @Override
    public final void onInvisible() {
        super.onInvisible();

        // Each time the page is hidden, the timer pauses and a result-page event is sent.
        tracker.pause();
        android.arch.lifecycle.EventAgent.trackTarotResultPage();

    }

    @Override
    public final void onVisible() {
        super.onVisible();

        tracker.resume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        tracker.end();
    }

    private void goBackOneLevel() {
        android.arch.lifecycle.EventAgent.trackTarotResultBack();

        com.amazon.utils.DebugLog.logDebug(TAG, "在牌义页回退到上一级");
        pop();
    }

    @Override
    public final boolean onBackPressed() {
        goBackOneLevel();

        return true;
    }

    @Override
    public final FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }

    @Override
    public final void onFinish() {   // Backward
        goBackOneLevel();
    }
}
