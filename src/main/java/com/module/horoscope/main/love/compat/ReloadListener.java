package com.module.horoscope.main.love.compat;

import com.module.horoscope.widget.DismissListener;

/**
 * Opens the result (or the paywall) once the heart animation reports its end.
 */
final class ReloadListener implements DismissListener {
  private LoveCompatDelegate owner;

  ReloadListener(LoveCompatDelegate owner) {
    this.owner = owner;
  }

  @Override
  public final void onDismiss() {
    LoveCompatDelegate.showResult(owner);
  }
}
