/*
 * Receives list results and errors from HoroscopeArticleList and posts ListUpdateRunnable or
 * ShowErrorRunnable onto the refresh layout's thread. Each runnable carries the loader and request
 * type it reads.
 */
package com.module.horoscope.main.article;

import com.welrelio.res.ResultCallback;

import java.util.List;

final class LoadResultCallback implements ResultCallback {

  public final void onResult(Object o, boolean b) {
    // The boolean argument is ignored.
    List list = (List)o;
    this.holder.refreshLayout.post(new ListUpdateRunnable(this, list));
  }

  public final void onError(int errorCode, String message) {
    this.holder.refreshLayout.post(new ShowErrorRunnable(this, errorCode, message));
  }


  final ArticleListLoader holder;
  final int requestType;

  LoadResultCallback(ArticleListLoader holder, int requestType) {
    this.holder = holder;
    this.requestType = requestType;
  }
}
