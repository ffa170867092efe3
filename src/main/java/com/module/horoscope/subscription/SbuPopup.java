/*
 * Shows the retention dialog on a subscription page. show2 picks one item from the list given to
 * setItems and offers it in an SbuRetainDialog, whose buttons SbuPopupCallback handles. The
 * delegate and scene are package-visible so that callback can reach the page and log under the
 * same scene.
 */
package com.module.horoscope.subscription;

import android.arch.lifecycle.EventAgent;
import android.text.TextUtils;

import com.module.horoscope.ad.AdSwitches;

import java.util.List;

import unnamed.SbuRetainDialog;

public final class SbuPopup {

  SbusDelegate delegate;

  String scene;

  private List<SbuItem> items;

  public SbuPopup(SbusDelegate delegate, String scene) {
    super();
    this.delegate = delegate;
    this.scene = scene;
  }

  public final SbuPopup setItems(List<SbuItem> items) {
    this.items = items;
    return this;
  }

  /**
   * setItems must be called before this, or iterating the list throws. Returns without showing
   * anything when the host activity is finishing or the fragment is no longer added.
   */
  public final void show2() {
    if (delegate.getHostActivity().isFinishing()) {
      return;
    }
    if (!delegate.isAdded()) {
      return;
    }
    // Prefers the last yearly item in list order; if there is none, it takes the last selected
    // item. With neither, no dialog is shown and no show event is tracked.
    SbuItem target = null;
    for (SbuItem item : items) {
      if (item.getSkuDetails().getSubscriptionPeriod().toUpperCase().contains("Y")) {
        target = item;
      }
    }
    if (target == null) {
      for (SbuItem item2 : items) {
        if (item2.isSelected()) {
          target = item2;
        }
      }
    }
    if (target != null) {
      new SbuRetainDialog(delegate.getHostActivity())
              .setScene(scene)
              .setItem(target)
              .setCallback(new SbuPopupCallback(this, target))
              .setBackCallbackEnabled(false)
              .setDismissible(true)
              .show();
      EventAgent.trackSubDoubleShow(scene);
    }
  }

  /**
   * Returns at once for the "open" and "icon" scenes; for each other scene listed in the switch it
   * queries two AdSwitches flags, and unknown scenes do nothing.
   */
  public final void loadAdForScene() {
    if (TextUtils.equals(
        this.scene,
        "open"
    )) {
      return;
    } else if (TextUtils.equals(
        this.scene,
        "icon"
    )) {
      return;
    }
    switch (this.scene) {
      case "baby": {
        AdSwitches.isBackupEnabled();
        AdSwitches.isDebugEnabled();
        return;
      }
      case "palm scan": {
        AdSwitches.isNativeEnabled();
        AdSwitches.isBannerEnabled();
        return;
      }
      case "gender": {
        AdSwitches.isNetworkAllowed();
        AdSwitches.isInterstitialEnabled();
        return;
      }
      case "lovecp": {
        AdSwitches.isRewardLoaded();
        AdSwitches.isSplashEnabled();
        return;
      }
      case "lucky": {
        AdSwitches.isVideoEnabled();
        AdSwitches.isRewardEnabled();
        return;
      }
      case "face": {
        AdSwitches.isNetworkAllowed();
        AdSwitches.isInterstitialEnabled();
        return;
      }
      default: break;
    }
  }
}
