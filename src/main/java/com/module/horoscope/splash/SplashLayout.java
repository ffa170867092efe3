/*
 * Splash view that plays a Lottie animation and, alongside it, loops four bubble images through
 * translation and scale animators. When the Lottie animation ends, its listener opens the next
 * page through the delegate. Views are bound in onFinishInflate, so startAnimation must follow
 * inflation, and setDelegate should come before the Lottie animation ends. Running bubble sets are
 * kept so they can be cancelled when the view leaves the window.
 */
package com.module.horoscope.splash;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import com.airbnb.lottie.LottieAnimationView;

import faceapp.aging.ai.face.scanner.R;

public class SplashLayout extends ConstraintLayout {

  private AppCompatImageView bubble1;
  private AppCompatImageView bubble2;
  private AppCompatImageView bubble3;
  private AppCompatImageView bubble4;
  private LottieAnimationView animView;
  /**
   * Each startAnimation call adds one set, and every set is cancelled and the list cleared on
   * detach.
   */
  private final List<AnimatorSet> bubbleSets = new ArrayList<>();
  /**
   * Package-private so LayoutAnimationEndListener can read it; it stays null until setDelegate.
   */
  SplashDelegate delegate;

  public SplashLayout(Context context) {
    super(context);
  }

  public SplashLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SplashLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Returns this so the caller can chain startAnimation, as SplashDelegate does.
   */
  public final SplashLayout setDelegate(SplashDelegate delegate) {
    this.delegate = delegate;
    return this;
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    bubble1 = findViewById(R.id.splash_bubble_1);
    bubble2 = findViewById(R.id.splash_bubble_2);
    animView = findViewById(R.id.splash_anim_view);
    bubble3 = findViewById(R.id.splash_bubble_3);
    bubble4 = findViewById(R.id.splash_bubble_4);

    animView.useHardwareAcceleration();
    // The listener is registered once, and its end callback triggers navigation.
    animView.addAnimatorListener(new LayoutAnimationEndListener(this));
  }

  public final void startAnimation() {
    animView.playAnimation();
    ObjectAnimator o1 =
        ObjectAnimator.ofFloat(bubble1, "translationX", 0, 100, 0);
    ObjectAnimator o2 =
        ObjectAnimator.ofFloat(bubble1, "translationY", bubble1.getTranslationY(),
            bubble1.getTranslationY() + 50, bubble1.getTranslationY() - 30);

    ObjectAnimator o3 = ObjectAnimator.ofFloat(bubble2, "scaleX", 0.8f, 1);
    ObjectAnimator o4 = ObjectAnimator.ofFloat(bubble2, "scaleY", 0.8f, 1);

    // Slides from 80 pixels right of its current position back to that position.
    ObjectAnimator o5 = ObjectAnimator.ofFloat(bubble3, "translationX",
        bubble3.getTranslationX() + 80,
        bubble3.getTranslationX());

    ObjectAnimator o6 = ObjectAnimator.ofFloat(bubble4, "scaleX", 0.8f, 1);
    ObjectAnimator o7 = ObjectAnimator.ofFloat(bubble4, "scaleY", 0.8f, 1);

    // INFINITE with REVERSE makes each animator run back and forth forever, so the set never ends
    // on its own and must be cancelled.
    o1.setRepeatCount(ObjectAnimator.INFINITE);
    o1.setRepeatMode(ObjectAnimator.REVERSE);

    o2.setRepeatCount(ObjectAnimator.INFINITE);
    o2.setRepeatMode(ObjectAnimator.REVERSE);

    o3.setRepeatCount(ObjectAnimator.INFINITE);
    o3.setRepeatMode(ObjectAnimator.REVERSE);

    o4.setRepeatCount(ObjectAnimator.INFINITE);
    o4.setRepeatMode(ObjectAnimator.REVERSE);

    o5.setRepeatCount(ObjectAnimator.INFINITE);
    o5.setRepeatMode(ObjectAnimator.REVERSE);

    o6.setRepeatCount(ObjectAnimator.INFINITE);
    o6.setRepeatMode(ObjectAnimator.REVERSE);

    o7.setRepeatCount(ObjectAnimator.INFINITE);
    o7.setRepeatMode(ObjectAnimator.REVERSE);

    AnimatorSet set = new AnimatorSet();
    set.playTogether(o1, o2, o3, o4, o5, o6, o7);
    // The set applies this 5000 ms duration to every child, for each pass.
    set.setDuration(5000);
    bubbleSets.add(set);
    set.start();

  }

  @Override
  protected void onDetachedFromWindow() {
    // Cancelling stops the endless animators, which would otherwise keep running after the view
    // leaves the window.
    for (AnimatorSet running : bubbleSets) {
      running.cancel();
    }
    bubbleSets.clear();
    super.onDetachedFromWindow();
  }
}
