/*
 * Card transition for the right card of the three-card tarot layout. It moves card 3's size from
 * its top-right start point to the text point. Each phase's progress drives the flip, the scale
 * and alpha, or the base class's slot moves.
 */
package com.module.horoscope.main.tarot;

import android.graphics.Point;

final class RightCardMotion extends TarotCardTransition {
  private ThreeTarotLayout layout;
  
  RightCardMotion(ThreeTarotLayout threeTarotLayout, TarotCardView cardView) {
    super(threeTarotLayout, cardView);
    this.layout = threeTarotLayout;
  }
  
  @Override
  final int getHeight() {
    return this.layout.card3Height;
  }
  
  @Override
  final Point getOriginPoint() {
    return this.layout.rightCardPointTop;
  }
  
  @Override
  final Point getTargetPoint() {
    return this.layout.textPoint;
  }
  
  @Override
  final int getWidth() {
    return this.layout.card3Width;
  }
  
  @Override
  final void animatePhase1(float progress) {
    // The card flips only during the last third of the animation.
    float f = 1.0F;
    // Example: progress 0.5 gives 0; progress 5/6 gives (0.833 - 0.667) / 0.333 = 0.5; progress 1
    // or more gives 1.
    if (progress < 2.0F / 3) {
      f = 0.0F;
    } else if (progress < 1.0F) {
      f = (progress - 2.0F / 3) / 0.33333334F;
    }
    setFlipProgress(f);
  }
  
  @Override
  final void animatePhase2(float progress) {
    super.animatePhase2(progress);
    // Scale goes linearly from baseScale at progress 0 to sideScale at 1, and alpha from
    // centerAlpha down to sideAlpha.
    this.scale = this.layout.baseScale + (this.layout.sideScale - this.layout.baseScale) * progress;
    this.alpha = this.layout.centerAlpha - (this.layout.centerAlpha - this.layout.sideAlpha) * progress;
  }
  
  @Override
  final void animatePhase3(float progress) {
    super.interpolateAcrossSlots(progress);
  }
  
  @Override
  final void animatePhase4(float progress) {
    super.interpolateToSlotA(progress);
  }
  
  @Override
  final void animatePhase5(float progress) {
    super.interpolateToSlotB(progress);
  }
}
