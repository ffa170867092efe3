/*
 * Shows a charm check result: the captured face, the rounded score and a five-star rating. The
 * score comes in through the fragment arguments. The face bitmap comes from FaceBitmapContainer,
 * which is cleared when the page is destroyed. On entry the image is saved in the background, and
 * the score and star value are stored in BeautyScoreStore. The listener classes reach into the
 * package-private share, bottom and result fields.
 */
package com.module.horoscope.main.charmcheck;

import android.arch.lifecycle.EventAgent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.module.horoscope.camera.base.FaceCameraDelegate;
import com.module.horoscope.main.CommonResultBottomLayout;
import com.module.horoscope.main.MainDelegate;
import com.module.horoscope.main.face.FaceBitmapContainer;
import com.module.horoscope.main.face.share.CompareType;
import com.module.horoscope.main.face.share.ScreenshotSharer;
import com.module.horoscope.widget.RatingBar;
import com.module.horoscope.widget.RoundImageView;
import com.module.horoscope.widget.ToolbarLayout;
import com.ui.core.delegate.CoreDelegate;

import faceapp.aging.ai.face.scanner.R;

import unnamed.AppExecutors;
import unnamed.BeautyScoreStore;
import unnamed.ElapsedTimer;
import unnamed.RetryBackoff;

public class CharmCheckResultDelegate extends CoreDelegate {
  /**
   * Package-private so the share and nav callbacks can hide and show these views and capture the
   * result layout.
   */
  ScreenshotSharer shareHelper;
  CommonResultBottomLayout bottomLayout;
  ConstraintLayout resultLayout;
  private ToolbarLayout toolbar;
  private RoundImageView resultImage;
  /**
   * Score on a 0 to 100 scale; it stays 0 when no arguments were set.
   */
  private float score;
  private AppCompatTextView scoreText;
  private RatingBar starRating;
  private AppCompatImageButton shareButton;

  /**
   * The score travels in the argument bundle under ARG_CHARM_CHECK_SCORE, where onCreate reads it
   * back.
   */
  public static CharmCheckResultDelegate newInstance(float score) {
    Bundle bundle = new Bundle();
    bundle.putFloat("ARG_CHARM_CHECK_SCORE", score);
    CharmCheckResultDelegate delegate = new CharmCheckResultDelegate();
    delegate.setArguments(bundle);
    return delegate;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();
    if (args != null) {
      score = args.getFloat("ARG_CHARM_CHECK_SCORE");
    }
  }

  @Override
  public final Object getLayoutId() {
    return R.layout.b7;
  }

  @Override
  public final void initViews(View rootView) {
    this.toolbar = (ToolbarLayout) rootView.findViewById(R.id.charm_check_toolbar);
    toolbar.setTitle(getResources().getString(R.string.c2) + " "
      + getResources().getString(R.string.m2));
    this.scoreText = (AppCompatTextView) rootView.findViewById(R.id.CharmingScore);
    this.bottomLayout =
      (CommonResultBottomLayout) rootView.findViewById(R.id.charm_result_bottom_layout);
    this.starRating = (RatingBar) rootView.findViewById(R.id.StarScore);
    this.resultImage = (RoundImageView) rootView.findViewById(R.id.charm_check_result_img);
    this.resultLayout = (ConstraintLayout) rootView.findViewById(R.id.charm_result_layout);
    shareButton = (AppCompatImageButton) rootView.findViewById(R.id.charm_check_share_btn);
    shareHelper = new ScreenshotSharer(CompareType.CHARM);
  }

  /**
   * If there is no source bitmap, the page shows a toast and returns to the face camera before any
   * view is bound.
   */
  @Override
  public final void onViewCreated(@Nullable Bundle savedInstanceState, View view) {
    Bitmap bitmap = FaceBitmapContainer.getInstance().getSourceBitmap();
    if (bitmap == null) {
      ElapsedTimer.showToast(RetryBackoff.getApplicationContext(), R.string.q8);
      startWithPop(FaceCameraDelegate.class);
      return;
    }
    this.resultImage.setImageBitmap(bitmap);
    // Saving the bitmap to the cache runs in the background so it does not hold up the views being
    // filled in.
    AppExecutors.runInBackground(new SaveCharmImageRunnable(this, bitmap));
    shareButton.setOnClickListener(new CharmShareClickListener(this));
    bottomLayout.setOnBottomClickListener(new CharmCheckNavCallback(this));
    toolbar.setOnBackClickListener(new BackToMainListener(this));
    // The text shows the rounded score, so 72.5 is shown as 73.
    this.scoreText.setText("" + Math.round(score));
    // Maps the 0 to 100 score onto five stars: a score of 73 gives 5 * 73 / 100 = 3.65 stars.
    float star = 5f * score / 100;
    this.starRating.setStarEmptyDrawable(this.getResources().getDrawable(R.mipmap.gd));
    this.starRating.setStarHalfDrawable(this.getResources().getDrawable(R.mipmap.ge));
    // Half and full stars use the same drawable ge, while empty stars use gd.
    this.starRating.setStarFillDrawable(this.getResources().getDrawable(R.mipmap.ge));
    this.starRating.setStarCount(5);
    this.starRating.setStarImageWidth(24f);
    this.starRating.setStarImageHeight(24f);
    this.starRating.setImagePadding(14f);
    this.starRating.setStar(star);
    // The rating is display only, so taps do not change it.
    this.starRating.setmClickable(false);
    EventAgent.trackResultBeauty(Math.round(score));
    // The unrounded score and the star value are both stored for later use.
    BeautyScoreStore.getInstance().setCharmCheckResultScore(score);
    BeautyScoreStore.getInstance().setCharmCheckStarResult(star);
  }

  /**
   * Pops back to the main screen, then shows the recommend dialog on the host activity.
   */
  final void backToMain() {
    startWithPop(MainDelegate.class);
    EventAgent.showRecommendDialog(getHostActivity(), "");
  }

  @Override
  public final boolean onBackPressed() {
    // Returns true so the default back handling does not run after backToMain.
    backToMain();
    return true;
  }

  @Override
  public final void onVisible() {
    super.onVisible();
    EventAgent.trackResultShow("beauty");
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Clearing the shared container drops the bitmap once this page no longer needs it.
    FaceBitmapContainer.getInstance().clear();
  }
}
