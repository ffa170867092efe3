/*
 * Drives the right card's name TextView through five animation phases, reading its positions,
 * sizes, colors and scales from the shared ThreeTarotLayout. Phase one blends the color and holds
 * x on the right card, phase two scales the text, and phases three to five hand off to base-class
 * progress helpers.
 */
package com.module.horoscope.main.tarot;

import android.graphics.Point;
import android.widget.TextView;

final class TarotTextMotion extends TarotTextMotionBase {
  private ThreeTarotLayout layout;
  
  TarotTextMotion(ThreeTarotLayout threeTarotLayout, TextView textView) {
    super(threeTarotLayout, textView);
    this.layout = threeTarotLayout;
  }
  
  @Override
  final int getHeight() {
    return this.layout.nameHeight;
  }
  
  @Override
  final Point getOriginPoint() {
    return this.layout.rightCardPoint;
  }
  
  /**
   * The text moves from the right card's point to that card's name point.
   */
  @Override
  final Point getTargetPoint() {
    return this.layout.rightCardNamePoint;
  }
  
  @Override
  final int getWidth() {
    return this.layout.card3NameWidth;
  }
  
  @Override
  final void animatePhase1(float progress) {
    // The color blends from startColor to the layout text color as progress goes from 0 to 1, and
    // x stays on the right card for the whole phase.
    interpolateColor(progress, this.layout.startColor, ThreeTarotLayout.getTextColor());
    this.center.x = this.layout.rightCardPoint.x;
  }
  
  @Override
  final void animatePhase2(float progress) {
    super.animatePhase2(progress);
    // This runs after super, so it replaces any scale the base set; with textScaleFrom 0.5,
    // normalScale 1 and progress 0.5, scale is 0.5 + 0.5 * 0.5 = 0.75.
    this.scale = this.layout.textScaleFrom + (this.layout.normalScale - this.layout.textScaleFrom) * progress;
  }
  
  @Override
  final void animatePhase3(float progress) {
    super.applyMidpointProgress(progress);
  }
  
  @Override
  final void animatePhase4(float progress) {
    super.applyForwardProgress(progress);
  }
  
  @Override
  final void animatePhase5(float progress) {
    super.applyReverseProgress(progress);
  }
}
