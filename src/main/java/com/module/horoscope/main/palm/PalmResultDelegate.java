/*
 * Shows the palm reading result, built from the answers stored in the PalmManager singleton. The
 * chosen line card supplies the title, background, overlay and first paragraph, and the hand,
 * finger and result groups add paragraphs below it. Three tiles offer the other cards of the
 * chosen line's group: tapping one asks the manager to select that card, while the toolbar and the
 * back key return to the main page through the manager. Scrolling fades the toolbar from
 * transparent to a target colour and sends one slide event per page instance. A lazily created
 * SessionEvent times the page across visibility changes and ends it on destroy.
 */
package com.module.horoscope.main.palm;

import android.animation.ArgbEvaluator;
import android.arch.lifecycle.EventAgent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;

import com.module.horoscope.widget.BlurLayout;
import com.module.horoscope.widget.frame.FrameBitmapLoader;
import com.ui.core.delegate.CoreDelegate;

import faceapp.aging.ai.face.scanner.R;

import unnamed.SessionEvent;

public class PalmResultDelegate extends CoreDelegate implements NestedScrollView.OnScrollChangeListener, View.OnClickListener {
    private AppCompatImageView banner;
    private AppCompatImageView bannerBg;
    private ViewGroup toolbar;
    private AppCompatImageView toolbarIcon;
    private AppCompatImageView firstImage;
    private AppCompatImageView secondImage;
    private AppCompatImageView thirdImage;
    private AppCompatTextView firstText;
    private AppCompatTextView secondText;
    private AppCompatTextView thirdText;
    private AppCompatTextView lineTitle;
    private AppCompatTextView toolbarText;
    private AppCompatTextView resultText;
    private View firstItem;
    private View secondItem;
    private View thirdItem;
    private BlurLayout blurLayout;

    /**
     * Blends two ARGB ints channel by channel for the toolbar fade.
     */
    private ArgbEvaluator colorEvaluator = new ArgbEvaluator();
    private NestedScrollView scrollView;
    private int targetColor;
    private PalmCard mainResult;
    private PalmCard firstOption;
    private PalmCard secondOption;
    private PalmCard thirdOption;
    private PalmCard headResult;
    private PalmCard heartResult;
    private PalmCard fateResult;
    private SessionEvent pageTracker;
    /**
     * Set on the first scroll callback, so the slide event is sent once per page instance.
     */
    private boolean scrollTracked;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PalmManager manager = PalmManager.getInstance(this);
        // Selections are read once at creation. lineGroup and handGroup must exist here, while a
        // missing fingerGroup or resultGroup yields null and drops that paragraph.
        mainResult = manager.lineGroup.selected;
        headResult = manager.handGroup.selected;
        heartResult = manager.fingerGroup != null ? manager.fingerGroup.selected : null;
        fateResult = manager.resultGroup != null ? manager.resultGroup.selected : null;
    }

    @Override
    public final Object getLayoutId() {
        return R.layout.bo;
    }

    @Override
    public final void initViews(View rootView) {
        toolbar = rootView.findViewById(R.id.toolbar);
        toolbarIcon = toolbar.findViewById(R.id.toolbarIcon);
        toolbarText = toolbar.findViewById(R.id.toolbar_text);
        banner = rootView.findViewById(R.id.banner);
        bannerBg = rootView.findViewById(R.id.banner_bg);
        blurLayout = rootView.findViewById(R.id.blur_ly);
        lineTitle = blurLayout.findViewById(R.id.line_title);
        resultText = blurLayout.findViewById(R.id.result_text);
        firstItem = rootView.findViewById(R.id.item_1);
        secondItem = rootView.findViewById(R.id.item_2);
        thirdItem = rootView.findViewById(R.id.item_3);

        firstImage = firstItem.findViewById(R.id.img_1);
        secondImage = secondItem.findViewById(R.id.img_2);
        thirdImage = thirdItem.findViewById(R.id.img_3);
        firstText = firstItem.findViewById(R.id.text_1);
        secondText = secondItem.findViewById(R.id.text_2);
        thirdText = thirdItem.findViewById(R.id.text_3);

        firstItem.setOnClickListener(this);
        secondItem.setOnClickListener(this);
        thirdItem.setOnClickListener(this);

        toolbarIcon.setOnClickListener(this);
        toolbarText.setOnClickListener(this);

        targetColor = getResources().getColor(R.color.dz);
        scrollView = rootView.findViewById(R.id.scroll_view);
    }

    @Override
    public final void onViewCreated(@Nullable Bundle savedInstanceState, View rootView) {
        blurLayout.setVisibility(View.VISIBLE);

        // A titleRes of 0 leaves both the toolbar and line titles empty.
        if (mainResult == null || mainResult.titleRes == 0) {
            toolbarText.setText("");
            lineTitle.setText("");
        } else {
            toolbarText.setText(getResources().getString(mainResult.titleRes));
            lineTitle.setText(mainResult.titleRes);
        }
        bannerBg.setImageResource(mainResult.background);
        banner.setImageResource(mainResult.overlayImage);

        // Paragraphs are joined by blank lines: the line first, then the hand, then the finger if
        // present, then the result if present with a non-zero subtitle.
        StringBuilder builder = new StringBuilder(getString(mainResult.subtitleRes));

        builder.append("\n\n").append(getString(headResult.subtitleRes));
        if (heartResult != null) {
            builder.append("\n\n").append(getString(heartResult.subtitleRes));
        }
        if (fateResult != null && fateResult.subtitleRes != 0) {
            builder.append("\n\n").append(getString(fateResult.subtitleRes));
        }
        resultText.setText(builder);

        // Offer the other lines of the group, skipping the selected one
        int index = mainResult.group.selectedIndex();
        // The first three unselected cards are taken in order. With four cards and card 1
        // selected, cards 0, 2 and 3 become the first, second and third option. The binds below
        // need all three set, so the group must hold at least four cards.
        for (int i = 0; i < mainResult.group.cards.size(); i++) {
            if (index != i) {
                if (firstOption == null) {
                    firstOption = mainResult.group.cards.get(i);
                } else if (secondOption == null) {
                    secondOption = mainResult.group.cards.get(i);
                } else if (thirdOption == null) {
                    thirdOption = mainResult.group.cards.get(i);
                }
            }
        }
        firstOption.bindImage(firstImage);
        secondOption.bindImage(secondImage);
        thirdOption.bindImage(thirdImage);
        firstText.setText(firstOption.titleRes);
        secondText.setText(secondOption.titleRes);
        thirdText.setText(thirdOption.titleRes);

        if (scrollView != null){
            scrollView.setOnScrollChangeListener(this);
        }

        // Blur is switched off once the content is set; onSupportVisible switches it off again
        // each time the page shows.
        blurLayout.disableBlur();
    }

    @Override
    public void onClick(View v) {
        if (v == toolbarIcon || v == toolbarText) {
            PalmManager.instance.openMainPage();
        } else {
            int index = 0;
            if (v == firstItem) {
                index = firstOption.group.cards.indexOf(firstOption);
            } else if (v == secondItem) {
                index = firstOption.group.cards.indexOf(secondOption);
            } else if (v == thirdItem) {
                index = firstOption.group.cards.indexOf(thirdOption);
            }
            // Positions 0 to 3 map to the four line names; index stays 0 if the view matched none
            // of the tiles.
            String nameString = index == 0 ? "life line" : index == 1 ? "head line" : index == 2 ? "heart line" : "fate line";
            PalmManager.instance.selectCard(index);
            EventAgent.trackPalmResultLineClick(nameString);
        }
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The fade spans twice the toolbar height. With a 100px toolbar, scrollY 50 gives fraction
        // 0.25 of the way from transparent to targetColor, and anything above 200 is the solid
        // colour.
        if (scrollY > (toolbar.getHeight() << 1)) {
            toolbar.setBackgroundColor(targetColor);
        } else if (scrollY == 0) {
            // Colour 0 is fully transparent.
            toolbar.setBackgroundColor(0);
        } else {
            float fraction = (float) scrollY / (float) (toolbar.getHeight() << 1);
            toolbar.setBackgroundColor((int) colorEvaluator.evaluate(fraction, 0, targetColor));
        }
        if (!scrollTracked) {
            scrollTracked = true;
            EventAgent.trackPalmResultSlide();
        }
    }

    @Override
    public final void onSupportVisible() {
        super.onSupportVisible();
        blurLayout.disableBlur();
        getPageTracker().resume();
        EventAgent.trackPageShow("palm_result");
    }

    @Override
    public final void onSupportInvisible() {
        super.onSupportInvisible();
        getPageTracker().pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getPageTracker().end();
    }

    private SessionEvent getPageTracker() {
        if (pageTracker != null) return pageTracker;
        return pageTracker = EventAgent.startPageTimer("palm_result");
    }

    private final FrameBitmapLoader frameListener = new PalmResultFrame(this);

    @Override
    public final boolean onBackPressedSupport() {
        PalmManager.instance.openMainPage();
        return true;
    }
}
