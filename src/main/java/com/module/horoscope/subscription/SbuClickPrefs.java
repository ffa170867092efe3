/*
 * Process-wide singleton that reads the is_sbu_click_video flag from the inherited tracker once,
 * when it is created, defaulting to false.
 */
package com.module.horoscope.subscription;

import unnamed.ListenerHub;

public final class SbuClickPrefs extends ListenerHub {

  private boolean sbuClickVideo = false;

  SbuClickPrefs() {
    super();
    this.sbuClickVideo = tracker.getBoolean("is_sbu_click_video", false);
  }

  public static SbuClickPrefs getInstance() {
    return SbuClickPrefsHolder.INSTANCE;
  }
}
