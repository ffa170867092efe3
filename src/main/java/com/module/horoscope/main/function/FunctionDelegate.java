/*
 * Runs the features tab: it binds the feature cards, routes their taps to the matching screen, and
 * reports page time and card impressions. initViews binds every view, and onViewCreated wires the
 * listeners and starts the page timer. Each onVisible resumes animations and the timer, refreshes
 * the two result cards and posts a VisibilityReportTask; onInvisible pauses the same things and
 * clears the report flags. The delegate stays subscribed to EventBus from onCreate to onDestroy so
 * it can refresh the subscription area and the top view. Callbacks after onViewCreated assume that
 * presenter and the bound views exist.
 */
package com.module.horoscope.main.function;

import android.arch.lifecycle.EventAgent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import com.module.horoscope.camera.base.FaceCameraDelegate;
import com.module.horoscope.main.MainNestScrollView;
import com.module.horoscope.main.article.ArticleListDelegate;
import com.module.horoscope.main.baby.BabyScanDelegate;
import com.module.horoscope.main.beautypk.BeautyPkDelegate;
import com.module.horoscope.main.face.FaceBitmapContainer;
import com.module.horoscope.main.facesimilarity.FaceSimilarityDelegate;
import com.module.horoscope.main.horoscopes.today.luck.LuckNumberColorDelegate;
import com.module.horoscope.main.love.compat.LoveCompatDelegate;
import com.module.horoscope.main.palmscan.PalmScanDelegate;
import com.module.horoscope.main.tarot.TarotQuestionDelegate;
import com.module.horoscope.util.AppUtils;
import com.module.horoscope.widget.FunctionSbuLayout;
import com.module.horoscope.widget.FunctionTopView;
import com.ui.core.bottom.BottomItemDelegate;
import com.ui.core.delegate.CoreDelegate;

import faceapp.aging.ai.face.scanner.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.util.ErrorDialogFragments;

import unnamed.CharmCheckModule;
import unnamed.FaceScanDelegate;
import unnamed.GenderSwitchModule;
import unnamed.SessionEvent;
import unnamed.PastLifeDelegate;
import unnamed.SmileModule;
import unnamed.UserSettings;

public class FunctionDelegate extends BottomItemDelegate
        implements
        View.OnClickListener
{
    private FunctionTopView          topView;
    private FunctionFaceOldLayout faceOldLayout;
    /**
     * Package-private fields such as this one are read, and the flags below also written, by
     * VisibilityReportTask.
     */
    FunctionPastAndPresentLayout pastAndPresentLayout;
    FunctionCharmCheckLayout charmCheckLayout;
    private ConstraintLayout palmScanLayout;
    FunctionBeautyPkLayout beautyPkLayout;
    ConstraintLayout smileScoreLayout;
    private ConstraintLayout genderSwitchLayout;
    ConstraintLayout faceMatchLayout;
    private ConstraintLayout babyPredictorLayout;
    private ConstraintLayout luckLayout;
    private FunctionSbuLayout sbuLayout;
    MainNestScrollView scrollView;

    /**
     * Page timer for the "features" page; it is created once in onViewCreated and then resumed,
     * paused and ended by the visibility and destroy callbacks.
     */
    private SessionEvent presenter = null;

    // each card's show event is reported only once per visible period
    boolean charmReported = false;
    boolean beautyPkReported = false;
    boolean smileReported = false;
    boolean faceMatchReported = false;
    boolean pastPresentReported = false;

    static {
        FunctionDelegate.class.getSimpleName();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here, before any view is bound, so subscriber methods can run before
        // initViews and have to cope with null views.
        EventBus.getDefault().register(this);
    }

    @Override
    public final Object getLayoutId() {
        return R.layout.bc;
    }

    @Override
    public final void initViews(View rootView) {
        topView = rootView.findViewById(R.id.horo_top_view);
        faceOldLayout = rootView.findViewById(R.id.function_face_old_layout);
        pastAndPresentLayout = rootView.findViewById(R.id.function_face_past_present_layout);
        charmCheckLayout = rootView.findViewById(R.id.function_charm_check_layout);
        palmScanLayout = rootView.findViewById(R.id.function_palm_scan_layout);
        beautyPkLayout = rootView.findViewById(R.id.function_beauty_pk_layout);
        smileScoreLayout = rootView.findViewById(R.id.function_smile_score_layout);
        genderSwitchLayout = rootView.findViewById(R.id.function_gender_switch_layout);
        faceMatchLayout = rootView.findViewById(R.id.function_face_match_layout);
        babyPredictorLayout = rootView.findViewById(R.id.function_baby_predictor_layout);
        luckLayout = rootView.findViewById(R.id.function_luck_layout);
        sbuLayout = rootView.findViewById(R.id.function_sbu_layout);
        scrollView = rootView.findViewById(R.id.function_scroll_view);
        // The same "features" name is used for the page timer, the tab show and the luck click
        // tracking.
        scrollView.bindScrollTracking(getHostActivity(), "features");
    }

    @Override
    public final void onViewCreated(@Nullable Bundle savedInstanceState, View view) {
        // The delegate object can outlive its view, so the null check keeps a recreated view from
        // starting a second timer while the first is still held.
        if (presenter == null) {
            presenter = EventAgent.startPageTimer("features");
        }

        topView.setDelegate(this);
        topView.playVipAnimation();
        faceOldLayout.setOnClickListener(this);
        charmCheckLayout.setOnClickListener(this);
        palmScanLayout.setOnClickListener(this);
        beautyPkLayout.setOnClickListener(this);
        smileScoreLayout.setOnClickListener(this);
        genderSwitchLayout.setOnClickListener(this);
        faceMatchLayout.setOnClickListener(this);
        babyPredictorLayout.setOnClickListener(this);
        luckLayout.setOnClickListener(this);
        sbuLayout.setCurrentDelegate(this);
        pastAndPresentLayout.setOnClickListener(this);
        // These three section titles are looked up from the root view and share this onClick with
        // the cards.
        view.findViewById(R.id.function_love_cp_title).setOnClickListener(this);
        view.findViewById(R.id.function_tarot_title).setOnClickListener(this);
        view.findViewById(R.id.function_articles_title).setOnClickListener(this);
        // The four tracked cards are forced visible whatever the layout sets, so
        // VisibilityReportTask can find them on screen.
        charmCheckLayout.setVisibility(View.VISIBLE);
        beautyPkLayout.setVisibility(View.VISIBLE);
        smileScoreLayout.setVisibility(View.VISIBLE);
        faceMatchLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Taps that AppUtils.isRapidClick flags are dropped before any tracking or navigation.
        if (AppUtils.isRapidClick()) {
            return;
        }

        // Each case starts a new screen through the parent fragment, which must be a CoreDelegate
        // or the cast throws. Face-based flows clear FaceBitmapContainer first so the next screen
        // starts without bitmaps from an earlier flow; face match, palm scan, luck and the three
        // title links leave it as is.
        switch (v.getId()) {
            case R.id.function_baby_predictor_layout:
                EventAgent.trackBabyClick();
                FaceBitmapContainer.getInstance().clear();
                ((CoreDelegate)getParentFragment()).start(new BabyScanDelegate());
                break;
            case R.id.function_beauty_pk_layout:
                FaceBitmapContainer.getInstance().clear();
                // The card's contentTag is read at tap time, so it reflects the state drawn by the
                // last updateContent.
                EventAgent.trackButtonPkClick(beautyPkLayout.getContentTag());
                ((CoreDelegate)getParentFragment()).start(new BeautyPkDelegate());
                break;
            case R.id.function_charm_check_layout:
                FaceBitmapContainer.getInstance().clear();
                EventAgent.trackButtonBeautyClick(charmCheckLayout.getContentTag());
                // Camera-based features share FaceCameraDelegate and differ only in the module
                // passed to newInstance.
                FaceCameraDelegate delegate = FaceCameraDelegate
                        .newInstance(new CharmCheckModule());
                ((CoreDelegate)getParentFragment()).start(delegate);
                break;
            case R.id.function_face_match_layout:
                EventAgent.trackButtonFaceMatchClick();
                ((CoreDelegate)getParentFragment()).start(new FaceSimilarityDelegate());
                break;
            case R.id.function_face_old_layout:
                EventAgent.trackFaceClick();
                FaceBitmapContainer.getInstance().clear();
                FaceCameraDelegate scanDelegate = FaceCameraDelegate
                        .newInstance(new FaceScanDelegate());
                ((CoreDelegate)getParentFragment()).start(scanDelegate);
                break;
            case R.id.function_face_past_present_layout:
                FaceBitmapContainer.getInstance().clear();
                EventAgent.trackButtonPastLifeClick();
                FaceCameraDelegate delegate1 = FaceCameraDelegate
                        .newInstance(new PastLifeDelegate());
                ((CoreDelegate)getParentFragment()).start(delegate1);
                break;
            case R.id.function_gender_switch_layout:
                EventAgent.trackGenderClick();
                FaceBitmapContainer.getInstance().clear();
                FaceCameraDelegate delegate2 = FaceCameraDelegate
                        .newInstance(new GenderSwitchModule());
                ((CoreDelegate)getParentFragment()).start(delegate2);

                break;
            case R.id.function_love_cp_title:
                ((CoreDelegate)getParentFragment()).start(new LoveCompatDelegate());
                break;
            case R.id.function_tarot_title:
                ((CoreDelegate)getParentFragment()).start(new TarotQuestionDelegate());
                break;
            case R.id.function_articles_title:
                ((CoreDelegate)getParentFragment()).start(new ArticleListDelegate());
                break;
            case R.id.function_luck_layout:
                EventAgent.trackLuckyClick("features");
                ((CoreDelegate)getParentFragment()).start(new LuckNumberColorDelegate());
                break;
            case R.id.function_palm_scan_layout:
                EventAgent.trackPalmscanClick();
                ((CoreDelegate)getParentFragment()).start(new PalmScanDelegate());
                break;
            case R.id.function_smile_score_layout:
                FaceBitmapContainer.getInstance().clear();
                EventAgent.trackButtonSmileClick();
                FaceCameraDelegate delegate3 = FaceCameraDelegate
                        .newInstance(new SmileModule());
                ((CoreDelegate)getParentFragment()).start(delegate3);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSbuResult(com.module.horoscope.SbuResultEvent result) {
        // Only a result code of -1 refreshes the subscription area; other codes are ignored.
        if (result.getCode() == -1) {
            sbuLayout.updateVisibility();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSbuViewUpdate(ErrorDialogFragments error) {
        // Events can arrive after the onCreate registration but before initViews binds these
        // views, hence the null checks.
        if (topView != null && sbuLayout != null) {
            topView.playVipAnimation();
            sbuLayout.updateVisibility();
        }
    }

    @Override
    public final void onVisible() {
        super.onVisible();

        // presenter is set in onViewCreated, which must run before this callback.
        presenter.resume();

        EventAgent.trackTabShow("features");

        topView.resumeVipAnimation();
        sbuLayout.startAnimation();
        sbuLayout.updateVisibility();

        faceOldLayout.startAnimation();
        pastAndPresentLayout.startAnimation();
        // Both result cards re-read their stored results each time the tab becomes visible, so a
        // result saved on another screen appears on return.
        charmCheckLayout.updateContent();
        beautyPkLayout.updateContent();

        // Posted rather than run inline, so the impression check runs after this callback returns
        // and after the card updates above have been applied.
        scrollView.post(new VisibilityReportTask(this));
    }

    @Override
    public final void onInvisible() {
        super.onInvisible();
        sbuLayout.stopAnimation();
        topView.pauseVipAnimation();

        presenter.pause();

        faceOldLayout.stopAnimation();
        pastAndPresentLayout.stopAnimation();

        // Reset here so that the VisibilityReportTask posted in the next onVisible reports every
        // card again.
        charmReported = false;
        beautyPkReported = false;
        smileReported = false;
        faceMatchReported = false;
        pastPresentReported = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering matches the onCreate registration, so EventBus stops calling this delegate
        // after it is destroyed.
        EventBus.getDefault().unregister(this);

        presenter.end();

        topView.pauseVipAnimation();
        // topView is detached from UserSettings here so that the settings object no longer calls
        // back into this destroyed tab's view.
        UserSettings.getInstance().removeListener(topView);
        sbuLayout.stopAnimation();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
