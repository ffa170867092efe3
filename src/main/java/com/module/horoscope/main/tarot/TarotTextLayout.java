/*
 * Binds a title TextView to HiddenTextState using the title geometry of the shared
 * ThreeTarotLayout.
 */
package com.module.horoscope.main.tarot;

import android.graphics.Point;
import android.widget.TextView;

final class TarotTextLayout extends HiddenTextState {
  private ThreeTarotLayout layout;
  
  TarotTextLayout(ThreeTarotLayout threeTarotLayout, TextView textView) {
    super(threeTarotLayout, textView);
    this.layout = threeTarotLayout;
  }
  
  @Override
  final int getHeight() {
    return this.layout.titleHeight;
  }
  
  @Override
  final Point getOriginPoint() {
    return this.layout.titlePoint;
  }
  
  /**
   * This is the same point as the origin, so the text has no distance to travel between the two.
   */
  @Override
  final Point getTargetPoint() {
    return this.layout.titlePoint;
  }
  
  /**
   * The text box is as wide as the whole layout and as tall as the layout's titleHeight.
   */
  @Override
  final int getWidth() {
    return this.layout.layoutWidth;
  }
}
