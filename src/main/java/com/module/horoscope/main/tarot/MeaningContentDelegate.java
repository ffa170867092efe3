/*
 * Shows the meaning page for one drawn tarot card: its name, its image, a list of meaning entries,
 * and a footer that guides a swipe to the neighbouring card. The card is turned 180 degrees when
 * reversed and given rounded corners. The card and its position come in through the arguments
 * built by newInstance and are read in onCreate. initViews then finds the views, and onViewCreated
 * fills them. The fragment stays registered on the default EventBus from onCreate to onDestroy. A
 * tarot result event with code -1 puts the state view back into state 0.
 */
package com.module.horoscope.main.tarot;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.module.horoscope.SbuResultEvent;
import com.module.horoscope.main.tarot.adapter.MeaningListAdapter;
import com.module.horoscope.widget.BlurLayout;
import com.module.horoscope.widget.MultiStateView;
import com.ui.core.delegate.CoreDelegate;

import faceapp.aging.ai.face.scanner.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ImageManager;
import unnamed.RetryBackoff;
import unnamed.RotateTransformation;
import unnamed.RoundedCornersTransformation;
import unnamed.TarotCard;

public class MeaningContentDelegate extends CoreDelegate {

    private AppCompatImageView      cardImage;
    private AppCompatTextView       nameText;
    private RecyclerView            recyclerView;
    private MultiStateView          stateView;

    private TarotCard           cardData = null;
    private int                     cardIndex = 0;
    /**
     * Only access$3400 sets this flag, always to true, and nothing in this class clears it.
     */
    boolean                         scrollHandled = false;

    /**
     * Static accessor that marks scrolling as handled on the given delegate and always returns
     * true.
     */
    static boolean access$3400(MeaningContentDelegate delegate) {
        delegate.scrollHandled = true;
        return true;
    }

    /**
     * Stores the card under CARD_DATA and its position under CARD_INDEX. A fragment built without
     * these arguments keeps cardData null and cardIndex 0.
     */
    public static MeaningContentDelegate newInstance(int index, TarotCard cardData) {

        Bundle args = new Bundle();
        args.putSerializable("CARD_DATA", cardData);
        args.putInt("CARD_INDEX", index);
        MeaningContentDelegate fragment = new MeaningContentDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy. EventBus rejects a second registration of
        // the same object, so this must remain the only register call.
        EventBus.getDefault().register(this);

        Bundle args = getArguments();
        if (args != null) {
            // A missing CARD_INDEX reads as 0, which is the first card.
            cardData = (TarotCard) args.getSerializable("CARD_DATA");
            cardIndex = args.getInt("CARD_INDEX");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final Object getLayoutId() {
        return R.layout.delegate_meaning_content;
    }

    @Override
    public final void initViews(View rootView) {
        cardImage = rootView.findViewById(R.id.meaning_content_card_iv);
        nameText = rootView.findViewById(R.id.meaning_content_card_name_tv);
        recyclerView = rootView.findViewById(R.id.meaning_content_rv);
        stateView = rootView.findViewById(R.id.meaning_content_state_view);
    }

    @Override
    public final void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        // State 0 is set when the lazy init runs, and onSbuResult returns the view to this same
        // state.
        stateView.setViewState(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSbuResult(SbuResultEvent horoscope) {
        // Only events with the tag "tarot" and code -1 count. TextUtils.equals also accepts a null
        // tag without throwing.
        if (TextUtils.equals(horoscope.getTag(), "tarot") && horoscope.getCode() == -1) {
            stateView.setViewState(0);
        }
    }

    @Override
    public final void onViewCreated(@Nullable Bundle savedInstanceState, View rootView) {

        // cardData is used here without a check, so this page needs the CARD_DATA argument.
        nameText.setText(cardData.getCardName());

        // The rotation is 180 degrees for a reversed card and 0 otherwise, and it is applied
        // before the rounded corners. The default card image shows until the load completes.
        ImageManager.with(this).load(cardData.getImgUrl())
                .transform(new BitmapTransformation[] {
                        new RotateTransformation(getContext(), cardData.isReversed() ? 180.0F : 0.0F),
                        new RoundedCornersTransformation(getContext())
                })
                .placeholder(R.mipmap.ic_tarot_card_default)
                .into(cardImage);

        MeaningListAdapter meaningAdapter = new MeaningListAdapter(cardData.getMeaningData());
        recyclerView.setLayoutManager(new LinearLayoutManager(RetryBackoff.getApplicationContext()));
        recyclerView.setAdapter(meaningAdapter);

        // The footer is inflated without a parent. Its shimmer and slide hints are set up here and
        // then added to the adapter.
        View footerView = View.inflate(RetryBackoff.getApplicationContext(), R.layout.layout_meaning_footer, null);
        ShimmerFrameLayout shimmerFrameLayout = footerView.findViewById(R.id.meaning_shimmer_container);
        AppCompatImageView slideLeftIv = footerView.findViewById(R.id.tarot_meaning_slide_left_iv);
        AppCompatTextView slideGuideTv = footerView.findViewById(R.id.tarot_meaning_slide_guide_tv);
        AppCompatImageView slideRightIv = footerView.findViewById(R.id.tarot_meaning_slide_right_iv);

        // The index picks the guide text and arrows for a three-card spread. Index 0 hides the
        // left arrow, 2 hides the right arrow, and 1 shows both. Any other index leaves the footer
        // layout's defaults.
        switch (cardIndex) {
            case 0:
                slideGuideTv.setText(R.string.tarot_meaning_slide_guide_first);
                slideLeftIv.setVisibility(View.INVISIBLE);
                slideRightIv.setVisibility(View.VISIBLE);
                break;
            case 1:
                slideGuideTv.setText(R.string.tarot_meaning_slide_guide_middle);
                slideLeftIv.setVisibility(View.VISIBLE);
                slideRightIv.setVisibility(View.VISIBLE);
                break;
            case 2:
                slideGuideTv.setText(R.string.tarot_meaning_slide_guide_last);
                slideLeftIv.setVisibility(View.VISIBLE);
                slideRightIv.setVisibility(View.INVISIBLE);
                break;
        }

        meaningAdapter.addFooterView(footerView);
        // The shimmer starts once the footer is attached to the adapter, and it is not stopped
        // anywhere in this class.
        shimmerFrameLayout.startShimmer();

        // The scroll listener and the blur listener below are both handed this delegate.
        recyclerView.addOnScrollListener(new MeaningScrollListener(this));

        // getView(1) can return null, so the listener is set only when a view exists. The cast
        // requires state 1's view to be a BlurLayout.
        BlurLayout blurLayout = (BlurLayout) stateView.getView(1);
        if(blurLayout != null) {
            blurLayout.setListener(new MeaningEventListener(this));
        }
    }
}
