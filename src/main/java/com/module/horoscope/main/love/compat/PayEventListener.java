/*
 * Handles the blur paywall layout. Progress percentages are logged, and a reset opens the
 * subscription page for the chosen zodiac pair.
 */
package com.module.horoscope.main.love.compat;

import android.arch.lifecycle.EventAgent;

import com.module.horoscope.subscription.SbusDelegate;
import com.module.horoscope.widget.EmptyProgressListener;

import java.util.HashMap;

import unnamed.SbusSource;

final class PayEventListener extends EmptyProgressListener {
  private LoveCompatResultDelegate owner;

  PayEventListener(LoveCompatResultDelegate owner) {
    this.owner = owner;
  }

  @Override
  public final void onProgress(int percent) {
    EventAgent.trackBlurEx("love_cp", percent);
  }

  @Override
  public final void onReset() {
    // Both signs go into the source map so that the subscription page receives the pair.
    HashMap<String, Object> map = new HashMap<>();
    map.put("leftZodiac", owner.leftZodiac);
    map.put("rightZodiac", owner.rightZodiac);
    SbusSource routeRequest = new SbusSource("lovecp", map);

    // onFragmentResult matches request code 1003 and refetches after a RESULT_OK return.
    owner.startForResult(SbusDelegate.newInstance(routeRequest), 1003);
  }
}
