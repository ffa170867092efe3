/*
 * Shared listener whose onComplete opens a link through LinkOpener with the application context;
 * it keeps no state besides its single instance.
 */
package com.module.horoscope.sbu.view;

import com.module.horoscope.ad.LinkOpener;
import com.module.horoscope.app.MainApp;
import com.module.horoscope.main.ClickTarget;
import com.module.horoscope.main.TabItem;
import com.module.horoscope.main.TabListener;

final class AdClickCallback<T extends ClickTarget> implements TabListener<TabItem> {
  public final static AdClickCallback INSTANCE = new AdClickCallback();

  @Override
  public final void onComplete() {
    LinkOpener.openLink(MainApp.getAppContext());
  }
}
