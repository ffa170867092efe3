/*
 * Shared listener attached to the link span built in SubsFunctionView.setLongText; its onComplete
 * opens a link through LinkOpener with the application context.
 */
package com.module.horoscope.sbu.view;

import com.module.horoscope.ad.LinkOpener;
import com.module.horoscope.app.MainApp;
import com.module.horoscope.main.ClickTarget;
import com.module.horoscope.main.TabItem;
import com.module.horoscope.main.TabListener;

final class TrackingAdCallback<T extends ClickTarget> implements TabListener<TabItem> {
  public final static TrackingAdCallback INSTANCE = new TrackingAdCallback();

  @Override
  public final void onComplete() {
    LinkOpener.openLink(MainApp.getAppContext());
  }
}
