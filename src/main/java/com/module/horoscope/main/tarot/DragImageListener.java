/*
 * Callbacks a DragImageView reports on drag start, on position changes, and on drag end with
 * source and target rectangles.
 */
package com.module.horoscope.main.tarot;

import android.graphics.Rect;

interface DragImageListener {
  void onDragEnd(DragImageView view, Rect sourceRect, Rect targetRect, int index);
  
  void onDragStart(DragImageView view);
  
  void onPositionChanged(int x, int y);
}
