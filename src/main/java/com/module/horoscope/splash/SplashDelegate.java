/*
 * Hosts the splash screen: it binds SplashLayout, starts its animation with itself as delegate,
 * and ties a "gdpr" page timer to the lifecycle, which resumes on start, pauses on stop and ends
 * on destroy. Back press tracks an exit and finishes the host activity.
 */
package com.module.horoscope.splash;

import android.arch.lifecycle.EventAgent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ui.core.delegate.CoreDelegate;

import faceapp.aging.ai.face.scanner.R;

import unnamed.SubscriptionManager;
import unnamed.SessionEvent;

public class SplashDelegate extends CoreDelegate {


  private SplashLayout splashLayout;
  private SessionEvent gdprConfig = null;

  @Override
  public final Object getLayoutId() {
    return R.layout.delegate_splash;
  }

  @Override
  public final void initViews(View rootView) {
    splashLayout = rootView.findViewById(R.id.splash_layout);
  }

  @Override
  public final void onViewCreated(@Nullable Bundle savedInstanceState,
      View rootView) {
    // The null check keeps a second view creation from starting a new timer.
    if (gdprConfig == null) {
      gdprConfig = EventAgent.startPageTimer("gdpr");
    }
    splashLayout.setDelegate(this).startAnimation();
  }

  @Override
  public final boolean onBackPressed() {
    EventAgent.trackAppExit();
    getHostActivity().finish();
    return true;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Refreshes subscription state each time the screen comes back to the foreground.
    SubscriptionManager.getInstance().refresh();
  }

  @Override
  public final void onStart() {
    super.onStart();
    EventAgent.trackGdprShow();
    // onViewCreated must run before this, or gdprConfig is null here.
    gdprConfig.resume();
  }

  @Override
  public final void onStop() {
    super.onStop();
    gdprConfig.pause();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    gdprConfig.end();
  }
}
