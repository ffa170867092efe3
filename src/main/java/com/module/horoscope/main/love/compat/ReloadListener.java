package com.module.horoscope.main.love.compat;

import com.module.horoscope.widget.DismissListener;

/**
 * Calls reload on the owning LoveCompatDelegate when the dismissal is reported.
 */
final class ReloadListener implements DismissListener {
  private LoveCompatDelegate owner;

  ReloadListener(LoveCompatDelegate owner) {
    this.owner = owner;
  }

  @Override
  public final void onDismiss() {
    owner.reload();
  }
}
