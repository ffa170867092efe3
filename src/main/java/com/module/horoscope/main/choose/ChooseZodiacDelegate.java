/*
 * Screen for picking a zodiac sign from a paged carousel. The user moves between signs with the
 * previous and next buttons, or enters a birthday through BirthdayPickerDialog, and then saves the
 * shown sign with the start button. onViewCreated wires the click handlers, builds the adapter
 * over the pager and hooks ZodiacImageView to page changes. The page timer it starts is resumed
 * and paused with visibility and ended in onDestroy, where the image view's slide event is also
 * sent. Back, finish and a completed choice all pop the screen.
 */
package com.module.horoscope.main.choose;

import android.arch.lifecycle.EventAgent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import com.amazon.utils.PrefsStore;
import com.amazon.utils.DebugLog;
import com.module.horoscope.app.MainApp;
import com.module.horoscope.main.choose.adapter.ChooseAdapter;
import com.module.horoscope.main.choose.transformer.AlphaPageTransformer;
import com.module.horoscope.main.choose.transformer.ScaleInTransformer;
import com.module.horoscope.main.choose.transformer.TranslationXTransformer;
import com.module.horoscope.util.AppUtils;
import com.module.horoscope.widget.Finishable;
import com.module.horoscope.widget.ToolbarLayout;
import com.ui.core.delegate.CoreDelegate;

import faceapp.aging.ai.face.scanner.R;

import unnamed.RetryBackoff;
import unnamed.SessionEvent;
import unnamed.SignFactory;
import unnamed.Zodiac;

public class ChooseZodiacDelegate extends CoreDelegate
        implements View.OnClickListener, Finishable {

    /**
     * Package-visible so BirthdayPickListener saves the birthday in the same store that the dialog
     * reads.
     */
    static final PrefsStore prefs = EventAgent.getSystemPrefs(MainApp.getAppContext());

    /**
     * Package-visible: BirthdayPickListener steps this pager and reads the adapter's current
     * zodiac.
     */
    ViewPager viewPager;
    ChooseAdapter adapter;

    private ToolbarLayout toolbar = null;
    private AppCompatImageView lastButton;
    private AppCompatImageView nextButton;
    private AppCompatTextView zodiacQuestionView;
    private ZodiacImageView zodiacImage;
    private AppCompatImageView startButton;

    /**
     * Page timer created once per instance in onViewCreated. The visibility callbacks and
     * onDestroy use it without a null check, so they depend on onViewCreated having run.
     */
    private SessionEvent controller = null;

    @Override
    public final Object getLayoutId() {
        return R.layout.b9;
    }

    @Override
    public final void initViews(View view) {
        toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle("");
        viewPager = view.findViewById(R.id.title_vp);
        lastButton = view.findViewById(R.id.last);
        nextButton = view.findViewById(R.id.next);
        startButton = view.findViewById(R.id.sbu_start);
        zodiacQuestionView = view.findViewById(R.id.whats_my_zodiac);
        zodiacImage = view.findViewById(R.id.zodiac_image);
    }

    @Override
    public final void onViewCreated(@Nullable Bundle savedInstanceState, View view) {
        lastButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        startButton.setOnClickListener(this);
        zodiacQuestionView.setOnClickListener(this);
        toolbar.setOnBackClickListener(this);

        if (controller == null) {
            controller = EventAgent.startPageTimer("select");
        }

        // Three transformers are chained into one and applied to the pages while they scroll.
        viewPager.setPageTransformer(false, new ScaleInTransformer((byte) 0)
                .addTransformer(new AlphaPageTransformer((byte) 0))
                .addTransformer(new TranslationXTransformer((byte) 0)));

        // Keeps two pages on each side of the current one alive, so neighbouring pages are already
        // built when scrolling starts.
        viewPager.setOffscreenPageLimit(2);

        adapter = new ChooseAdapter(RetryBackoff.getApplicationContext());
        adapter.bindViewPager(viewPager);
        viewPager.addOnPageChangeListener(zodiacImage);
        // Reports "first" when no zodiac has been saved yet, and "again" otherwise.
        EventAgent.trackPageSelect(SignFactory.getCurrentZodiac() == null ? "first" : "again");
    }

    @Override
    public final void onSupportVisible() {
        super.onSupportVisible();
        controller.resume();
    }

    @Override
    public final void onSupportInvisible() {
        super.onSupportInvisible();
        controller.pause();
    }

    @Override
    public void onClick(View v) {
        //noinspection SwitchIntDef
        switch (v.getId()) {
            case R.id.sbu_start:
                // Quick repeated taps are ignored, so the choice is saved and the screen popped
                // only once.
                if (AppUtils.isRapidClick()) {
                    return;
                }

                final Zodiac currentZodiac = adapter.getCurrentZodiac();

                EventAgent.trackSelectClick(currentZodiac.getName());

                // The previous choice is read before saving, so the reselect event can report
                // whether the sign stayed the same.
                Zodiac oldZodiac = SignFactory.getCurrentZodiac();
                SignFactory.saveZodiac(currentZodiac);

                if (oldZodiac != null) {
                    EventAgent.trackReselectClick(
                            TextUtils.equals(oldZodiac.getName(), currentZodiac.getName()) ? "yes" : "no"
                    );

                    pop();
                } else {
                    // first choice: report a result before leaving
                    setFragmentResult(-1, new Bundle());
                    pop();
                }
                break;

            case R.id.last:
                // Moves the pager one page back; the next button moves it one page forward the
                // same way.
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                break;

            case R.id.next:
                DebugLog.logError("choose", "next==>" + (viewPager.getCurrentItem() + 1));
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                break;

            case R.id.whats_my_zodiac:
                EventAgent.trackSelectCheck();
                // The dialog is not dismissible but handles back. Its date listener moves the
                // pager to the picked sign, and its callback logs a cancel.
                new BirthdayPickerDialog(getHostActivity())
                        .setDateListener(new BirthdayPickListener(this))
                        .setCallback(new ZodiacDialogHandler(this))
                        .setDismissible(false)
                        .setBackCallbackEnabled(true)
                        .show();
                EventAgent.trackCheckShow();
                break;

            default:
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sends the page-selection count gathered by the image view before the page timer ends.
        zodiacImage.getPageChangeEvent().send();
        controller.end();
    }

    @Override
    public final boolean onBackPressed() {
        pop();
        return true;
    }

    @Override
    public final void onFinish() {
        pop();
    }
}
