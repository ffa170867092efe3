/*
 * Shows the love compatibility result for the two zodiac signs given to newInstance.
 * onLazyInitView calls fetchCompatibility, which builds a CompatibilityRequest and runs it at once
 * only for VIP users; other users see the blur paywall instead. The request reports back through
 * onResult and onError, and both post their UI work onto stateView. A paid return with code 1003,
 * a purchase, a retry click or an EventBus reward event restarts the fetch or the execution. Back,
 * finish and the choose-again click all pop the page with a "choose_again" operation result.
 */
package com.module.horoscope.main.love.compat;

import android.app.Activity;
import android.arch.lifecycle.EventAgent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.Html;
import android.view.View;

import com.amazon.utils.DebugLog;
import com.welrelio.res.ResultCallback;
import com.module.horoscope.ad.RealRewardListener;
import com.module.horoscope.subscription.SbuClickPrefs;
import com.module.horoscope.sbu.view.SbuVideoLayout;
import com.module.horoscope.util.HoroscopeInfo;
import com.module.horoscope.widget.BlurLayout;
import com.module.horoscope.widget.Finishable;
import com.module.horoscope.widget.MultiStateView;
import com.module.horoscope.widget.ToolbarLayout;
import com.module.horoscope.widget.frame.FrameBitmapLoader;
import com.module.rate.RateHelper;
import com.ui.core.delegate.CoreDelegate;

import faceapp.aging.ai.face.scanner.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.SubscriptionManager;
import unnamed.CompatibilityRequest;
import unnamed.SessionEvent;
import unnamed.SubscriptionListener;
import unnamed.UserSettings;
import unnamed.Zodiac;

public class LoveCompatResultDelegate extends CoreDelegate implements View.OnClickListener, ResultCallback, Finishable {

  /**
   * Used only to tag the debug log in onDestroy.
   */
  private static final String TAG = LoveCompatResultDelegate.class.getSimpleName();
  /**
   * These fields are package-private so that the listener and runnable classes in this package can
   * read them directly.
   */
  MultiStateView stateView;
  AppCompatTextView valueText;
  AppCompatTextView resultText;
  AppCompatTextView chooseAgainText;
  SbuVideoLayout videoLayout;
  /**
   * The signs stay null until onCreate reads them from the arguments. onViewCreated dereferences
   * them, so the page must be built through newInstance.
   */
  Zodiac leftZodiac = null;
  Zodiac rightZodiac = null;
  private ToolbarLayout toolbar;
  private AppCompatImageView resultImage;
  private AppCompatImageView leftZodiacIcon;
  private AppCompatImageView rightZodiacIcon;
  private LinearLayoutCompat contentLayout;
  private BlurLayout blurLayout;
  private AppCompatTextView titleText;
  /**
   * Replaced on each fetchCompatibility call; afterReward executes whichever request was built
   * last.
   */
  private CompatibilityRequest compatLoader;
  // used for statistics.
  private SessionEvent pageTracker = null;
  private AppCompatTextView payButton;
  private final RealRewardListener rewardListener = new RewardListener(this);
  private final FrameBitmapLoader frameCallback = new FrameCallback(this);
  private SubscriptionListener billingCallback = new BillingCallback(this);

  @Override
  public final void onResult(Object object, boolean cached) {
    // The cast assumes the request always delivers a HoroscopeInfo, and the cached flag is
    // ignored. View.post runs the UI update on the main thread, whichever thread delivered the
    // result.
    final HoroscopeInfo result = (HoroscopeInfo) object;
    stateView.post(new ResultRunnable(this, result));
  }

  /**
   * The argument keys must match the ones onCreate reads back.
   */
  public static LoveCompatResultDelegate newInstance(Zodiac left, Zodiac right) {
    Bundle args = new Bundle();
    args.putSerializable("ARG_LEFT_ZODIAC", left);
    args.putSerializable("ARG_RIGHT_ZODIAC", right);
    LoveCompatResultDelegate fragment = new LoveCompatResultDelegate();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The page registers here and unregisters in onDestroy. Registration is what lets afterReward
    // and afterCancel receive events.
    EventBus.getDefault().register(this);
    Bundle arguments = getArguments();
    if (arguments != null) {
      this.leftZodiac = (Zodiac) arguments.getSerializable("ARG_LEFT_ZODIAC");
      this.rightZodiac = (Zodiac) arguments.getSerializable("ARG_RIGHT_ZODIAC");
    }
  }

  @Override
  public final Object getLayoutId() {
    return R.layout.bh;
  }

  @Override
  public final void initViews(View rootView) {
    toolbar = (ToolbarLayout) rootView.findViewById(R.id.love_compat_result_toolbar);
    toolbar.setTitle(R.string.pw);
    valueText = (AppCompatTextView) rootView.findViewById(R.id.love_compat_result_value_tv);
    resultImage = (AppCompatImageView) rootView.findViewById(R.id.love_compat_result_img);
    leftZodiacIcon = (AppCompatImageView) rootView.findViewById(R.id.love_compat_result_left_zodiac_icon);
    rightZodiacIcon = (AppCompatImageView) rootView.findViewById(R.id.love_compat_result_right_zodiac_icon);

    stateView = (MultiStateView) rootView.findViewById(R.id.state_view);

    titleText = (AppCompatTextView) rootView.findViewById(R.id.love_compat_result_title);
    resultText = (AppCompatTextView) rootView.findViewById(R.id.love_compat_result_tv);
    chooseAgainText = (AppCompatTextView) rootView.findViewById(R.id.love_compat_result_choose_again_tv);
    blurLayout = (BlurLayout) rootView.findViewById(R.id.sbu_blur_text_layout);
    contentLayout = (LinearLayoutCompat) rootView.findViewById(R.id.love_compat_result_content_layout);
  }

  @Override
  public final void onViewCreated(@Nullable Bundle savedInstanceState, View rootView) {
    toolbar.setOnBackClickListener(this);

    // The null check lets a state view without an error layout skip the retry wiring.
    View errorView = stateView.getView(1);
    if (errorView != null) {
      errorView.findViewById(R.id.retry).setOnClickListener(new RetryClickListener(this));
    }
    // The page starts in state 3 and leaves it when showResult sets state 0 or an error sets state
    // 1.
    stateView.setViewState(3);
    leftZodiacIcon.setImageResource(leftZodiac.getIconRid());
    rightZodiacIcon.setImageResource(rightZodiac.getIconRid());

    chooseAgainText.setOnClickListener(this);

    // The guard keeps a single timer when the view is created again, so the page time is not
    // restarted.
    if (null == pageTracker) {
      pageTracker = EventAgent.startPageTimer("lovecp detail");
    }
    titleText.setText(leftZodiac.getName() + " & " + rightZodiac.getName());
    // The blur layout reports to PayEventListener, which logs progress and opens the subscription
    // page on reset.
    blurLayout.setListener(new PayEventListener(this));
    payButton = (AppCompatTextView) blurLayout.findViewById(R.id.button);
    videoLayout = (SbuVideoLayout) blurLayout.findViewById(R.id.love_video_layout);
    final AppCompatTextView payTextView = (AppCompatTextView) videoLayout.findViewById(R.id.sbu_pay_tv);
    // #80000000 is half-transparent black in ARGB form.
    payTextView.setTextColor(Color.parseColor("#80000000"));
  }

  /**
   * Called on every onVisible and after a cancel event, so the pay button shows again each time.
   */
  private void showPayState() {
    SbuClickPrefs.getInstance();
    payButton.setVisibility(View.VISIBLE);
    videoLayout.setVisibility(View.GONE);
  }

  @Override
  public final void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    super.onFragmentResult(requestCode, resultCode, data);
    // 1003 is the request code that PayEventListener.onReset uses for the subscription page. A
    // RESULT_OK return refetches so the request can run if the user is now VIP.
    if (requestCode == 1003 && resultCode == Activity.RESULT_OK) {
      fetchCompatibility();
    }
  }

  @Override
  public final void onLazyInitView(Bundle savedInstanceState) {
    super.onLazyInitView(savedInstanceState);
    // The first fetch happens here on lazy init, not in onViewCreated.
    fetchCompatibility();
  }

  /**
   * Compatibility calculation requests.
   */
  final void fetchCompatibility() {
    // Once the current request is flagged cancelled, nothing new is built. Later retry and
    // purchase calls then do nothing.
    if (null != compatLoader && compatLoader.cancelled) {
      return;
    }
    // A fresh request is built on every call, with this page as its listener so that onResult and
    // onError receive the outcome.
    compatLoader = new CompatibilityRequest(leftZodiac, rightZodiac);
    compatLoader.setListener(this);

    // VIP users get the content at once and the request runs. Other users get the blur layout, and
    // the built request waits for afterReward or a later fetch.
    if (UserSettings.getInstance().isVip()) {
      contentLayout.setVisibility(View.VISIBLE);
      blurLayout.setVisibility(View.GONE);
      compatLoader.execute();
    } else {
      contentLayout.setVisibility(View.GONE);
      blurLayout.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onClick(View v) {
    // jump to the Compatibility selection interface.
    if (v.getId() == R.id.love_compat_result_choose_again_tv) {
      EventAgent.trackLovecpAgainClick();
      Bundle extras = new Bundle();
      extras.putString("operation", "choose_again");
      // The result is set before pop so that the previous page receives the "choose_again"
      // operation.
      setFragmentResult(Activity.RESULT_OK, extras);
      pop();
    }
  }

  // loading data error
  @Override
  public final void onError(int code, String msg) {
    // Posted to the view just as onResult is, so the error UI changes run on the main thread.
    stateView.post(new ErrorStateRunnable(this, code, msg));
  }

  @Override
  public final void onVisible() {
    super.onVisible();
    // Relies on onViewCreated having started pageTracker before the page becomes visible.
    pageTracker.resume();
    EventAgent.trackLovecpDetailPage();
    showPayState();

    // The billing listener is set again each time the page becomes visible, and onDestroy clears
    // it.
    SubscriptionManager.getInstance().setListener(billingCallback);
  }

  @Override
  public final void onInvisible() {
    super.onInvisible();
    pageTracker.pause();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
    // Ends the timer started in onViewCreated; the debug log marks the stay-time submission.
    pageTracker.end();
    DebugLog.logDebug(TAG, TAG + "=onDestroy 提交页面停留时长=");
    RateHelper.requestRate(getHostActivity(), "com");
    SubscriptionManager.getInstance().clearListener();
  }

  @Override
  public final boolean onBackPressed() {
    handleBack();
    // Returning true tells the host that back has been fully handled here.
    return true;
  }

  /**
   * Handling systems and other interfaces to return.
   */
  private void handleBack() {
    if (blurLayout.getVisibility() == View.VISIBLE) {
      chooseAgain();
    } else {
      chooseAgain();
    }
  }

  @Override
  public final void onFinish() {
    // Finishing takes the same route as the back key.
    handleBack();
  }

  /**
   * Returns to the zodiac selection with the "choose_again" result.
   */
  private void chooseAgain() {
    // The result matches the choose-again click, but this path logs a back event instead.
    EventAgent.trackLovecpDetailBack();
    Bundle extras = new Bundle();
    extras.putString("operation", "choose_again");
    setFragmentResult(Activity.RESULT_OK, extras);
    pop();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void afterReward(EventAgent event) {
    // Executes the last request built by fetchCompatibility, so onLazyInitView must already have
    // run.
    contentLayout.setVisibility(View.VISIBLE);
    blurLayout.setVisibility(View.GONE);
    compatLoader.execute();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void afterCancel(EventAgent event) {
    // A cancelled reward puts the pay button back.
    showPayState();
  }

  /**
   * Shows the loaded compatibility result.
   */
  void showResult(HoroscopeInfo result) {
    // State 0 is set even for a null result; in that case the texts stay as they are.
    stateView.setViewState(0);
    if (result != null) {
      chooseAgainText.setVisibility(View.VISIBLE);
      // The result content is HTML and is rendered as styled text.
      resultText.setText(Html.fromHtml(result.content));
      // The score shown comes from the two signs, not from the loaded result.
      valueText.setText(EventAgent.getLoveCompatibility(leftZodiac, rightZodiac));
    }
  }

}
