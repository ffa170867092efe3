/*
 * Handles the retry button in the error layout by logging the click and reloading the first page
 * (106) for the current sign, using the loader reached through ShowErrorRunnable's owner. With no
 * current sign it shows the empty layout instead.
 */
package com.module.horoscope.main.article;

import android.arch.lifecycle.EventAgent;
import android.view.View;

import faceapp.aging.ai.face.scanner.R;

import unnamed.HoroscopeArticleList;
import unnamed.SignFactory;
import unnamed.Zodiac;

final class RetryClickListener implements View.OnClickListener {
  private ShowErrorRunnable retryRunnable;

  RetryClickListener(ShowErrorRunnable retryRunnable) {
    this.retryRunnable = retryRunnable;
  }

  public final void onClick(View view) {
    EventAgent.trackRetryClick("article");
    if (SignFactory.getCurrentZodiac() != null) {
      ArticleListLoader loader = this.retryRunnable.owner.holder;
      Zodiac zodiac = SignFactory.getCurrentZodiac();
      loader.load(106, new HoroscopeArticleList(zodiac));
    } else {
      this.retryRunnable.owner.holder.adapter.setEmptyView(R.layout.a4);
    }
  }
}
