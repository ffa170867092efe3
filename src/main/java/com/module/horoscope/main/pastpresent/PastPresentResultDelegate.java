/*
 * Shows a past life result. The SPastLifeInfo passed to newInstance is read back in onCreate; its
 * fields fill the text views, which are set in the Arvo font, and the result bitmap from
 * FaceBitmapContainer fills the picture. Save and share both put the page into share mode, showing
 * the title and share content in place of the buttons, and then hand contentResult to a
 * ScreenshotSharer. PastLifeFileCallback brings the buttons back after a share. Retry opens the
 * face camera, and back clears the stored bitmaps and returns to the main page.
 */
package com.module.horoscope.main.pastpresent;

import android.arch.lifecycle.EventAgent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;

import com.module.horoscope.camera.base.FaceCameraDelegate;
import com.module.horoscope.main.MainDelegate;
import com.module.horoscope.main.face.FaceBitmapContainer;
import com.module.horoscope.main.face.share.CompareType;
import com.module.horoscope.main.face.share.ScreenshotSharer;
import com.module.horoscope.net.starparty.bean.SPastLifeInfo;
import com.module.horoscope.widget.ToolbarLayout;
import com.ui.core.delegate.CoreDelegate;

import faceapp.aging.ai.face.scanner.R;

public class PastPresentResultDelegate extends CoreDelegate implements View.OnClickListener {

    private ConstraintLayout pastLayout;
    private ConstraintLayout contentResult;
    /**
     * buttonLayout, titleText and shareContent are package-visible because PastLifeFileCallback
     * switches them back after a share.
     */
    ConstraintLayout buttonLayout;
    private AppCompatTextView saveButton;
    AppCompatTextView titleText;
    private AppCompatButton retryButton;
    private AppCompatButton shareButton;
    LinearLayoutCompat shareContent;
    private AppCompatTextView nameTitleText;
    private AppCompatTextView nameResultText;
    private AppCompatTextView identityTitleText;
    private AppCompatTextView identityResultText;
    private AppCompatTextView lifeTitleText;
    private AppCompatTextView lifeResultText;
    private AppCompatTextView storyText;
    private AppCompatTextView storyResultText;
    private AppCompatTextView achievementResultText;
    private AppCompatTextView achievementTitleText;
    private AppCompatTextView shareDescText;
    private AppCompatImageView pictureView;
    /**
     * Read from the arguments in onCreate; when it is null, none of the result texts or the
     * picture are set and the typeface stays unloaded.
     */
    private SPastLifeInfo lifeInfo;

    /**
     * name through honor are copies of the lifeInfo fields, filled only in onViewCreated.
     */
    private String name;
    private String identity;
    private String death;
    private int lifeTime;
    private String experience;
    private String honor;
    /**
     * Loaded only when lifeInfo is present, then reused by save and share for the title and share
     * description.
     */
    private Typeface typeface;
    private ToolbarLayout toolbar;
    /**
     * Created in initViews with the PAST_PRESENT compare type and used by both the save and the
     * share branch.
     */
    private ScreenshotSharer shareHelper;

    public static PastPresentResultDelegate newInstance(SPastLifeInfo lifeInfo) {
        Bundle args = new Bundle();
        // This key must match the one read in onCreate.
        args.putSerializable("ARG_PAST_LIFE_INFO", lifeInfo);
        PastPresentResultDelegate fragment = new PastPresentResultDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            lifeInfo = (SPastLifeInfo) args.getSerializable("ARG_PAST_LIFE_INFO");
        }
    }

    @Override
    public final Object getLayoutId() {
        return R.layout.bt;
    }

    @Override
    public final void initViews(View rootView) {
        pastLayout = rootView.findViewById(R.id.past_present_layout);
        contentResult = rootView.findViewById(R.id.content_result);
        toolbar = rootView.findViewById(R.id.past_present_toolbar);
        buttonLayout = rootView.findViewById(R.id.btn_layout);
        saveButton = rootView.findViewById(R.id.past_present_save);
        titleText = rootView.findViewById(R.id.past_present_title);
        retryButton = rootView.findViewById(R.id.past_present_retry);
        shareButton = rootView.findViewById(R.id.past_present_share);
        shareContent = rootView.findViewById(R.id.share_content);
        nameTitleText = rootView.findViewById(R.id.result_name);
        nameResultText = rootView.findViewById(R.id.name_result);
        identityTitleText = rootView.findViewById(R.id.result_identity);
        identityResultText = rootView.findViewById(R.id.identity_result);
        lifeTitleText = rootView.findViewById(R.id.result_life);
        lifeResultText = rootView.findViewById(R.id.life_result);
        storyText = rootView.findViewById(R.id.story_result);
        storyResultText = rootView.findViewById(R.id.result_story);
        achievementResultText = rootView.findViewById(R.id.achievement_result);
        achievementTitleText = rootView.findViewById(R.id.result_achievement);

        shareDescText = rootView.findViewById(R.id.past_share_desc);
        pictureView = rootView.findViewById(R.id.past_present_picture);
        shareHelper = new ScreenshotSharer(CompareType.PAST_PRESENT);
    }

    @Override
    public final void onViewCreated(@Nullable Bundle savedInstanceState, View view) {
        EventAgent.trackResultShow("past_life");
        if (lifeInfo != null) {
            name = lifeInfo.getName();
            identity = lifeInfo.getIdentity();
            death = lifeInfo.getDeath();
            lifeTime = lifeInfo.getLifeTime();
            experience = lifeInfo.getExperience();
            honor = lifeInfo.getHonor();

            // The picture comes from the shared FaceBitmapContainer, not from lifeInfo.
            pictureView.setImageBitmap(FaceBitmapContainer.getInstance().getResultBitmap());
            nameResultText.setText(name);
            identityResultText.setText(identity);
            // lifeTime + "" turns 42 into "42" as the format argument of string l4, and the
            // formatted text is appended directly after death with no separator.
            String insertTimeText = getResources().getString(R.string.l4, lifeTime + "");
            lifeResultText.setText(death + insertTimeText);
            storyText.setText(experience);
            achievementResultText.setText(honor);

            // The font is created from assets on each view creation and applied to every title and
            // result text below.
            typeface = Typeface.createFromAsset(getContext().getAssets(),
                    "fonts/Arvo-Regular.ttf");
            nameTitleText.setTypeface(typeface, Typeface.NORMAL);
            nameResultText.setTypeface(typeface, Typeface.NORMAL);
            identityResultText.setTypeface(typeface, Typeface.NORMAL);
            identityTitleText.setTypeface(typeface, Typeface.NORMAL);
            lifeResultText.setTypeface(typeface, Typeface.NORMAL);
            lifeTitleText.setTypeface(typeface, Typeface.NORMAL);
            storyText.setTypeface(typeface, Typeface.NORMAL);
            storyResultText.setTypeface(typeface, Typeface.NORMAL);
            achievementResultText.setTypeface(typeface, Typeface.NORMAL);
            achievementTitleText.setTypeface(typeface, Typeface.NORMAL);
        }

        // All three buttons share the onClick of this class, which tells them apart by view id.
        saveButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        toolbar.setTitle(R.string.q1);
        toolbar.setOnBackClickListener(new PastPresentResultCallback(this));
    }

    final void returnToMain() {
        FaceBitmapContainer.getInstance().clear();
        start(MainDelegate.class);
        EventAgent.showRecommendDialog(getHostActivity(), "");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.past_present_save:
                // Share mode is entered before contentResult is handed to the sharer; the save and
                // share branches differ only in the sharer method, its callback and the event
                // tracked.
                buttonLayout.setVisibility(View.GONE);
                titleText.setVisibility(View.VISIBLE);
                shareContent.setVisibility(View.VISIBLE);

                titleText.setTypeface(typeface,Typeface.NORMAL);
                shareDescText.setTypeface(typeface,Typeface.NORMAL);

                shareHelper.share(contentResult, new PastPresentFileLoadCallback(this));
                EventAgent.trackSaveClick("past_life");
                break;

            case R.id.past_present_share:
                buttonLayout.setVisibility(View.GONE);
                titleText.setVisibility(View.VISIBLE);
                shareContent.setVisibility(View.VISIBLE);

                titleText.setTypeface(typeface,Typeface.NORMAL);
                shareDescText.setTypeface(typeface,Typeface.NORMAL);
                // PastLifeFileCallback, when it runs, shows buttonLayout again and hides the title
                // and share content that were made visible here.
                shareHelper.shareWhenReady(contentResult, new PastLifeFileCallback(this));
                EventAgent.trackShareClick("past_life");
                break;

            case R.id.past_present_retry:
                // Retry opens the camera page for a new photo instead of requesting the data
                // again.
                start(FaceCameraDelegate.class);
                EventAgent.trackRetryButtonClick("past_life");
                break;

            default:
                break;
        }
    }

    @Override
    public final boolean onBackPressed() {
        // Returning true marks the back press as handled after returnToMain has cleared the
        // bitmaps and opened the main page.
        returnToMain();
        return true;
    }

}
