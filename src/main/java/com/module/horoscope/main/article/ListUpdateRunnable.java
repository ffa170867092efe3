/*
 * Applies a loaded page to the list on the UI thread. It always stops the spinner and re-enables
 * load-more, then replaces the data for a first page (106) or appends it for a next page (107).
 */
package com.module.horoscope.main.article;

import faceapp.aging.ai.face.scanner.R;

import java.util.List;

final class ListUpdateRunnable implements Runnable {
  private LoadResultCallback callback;
  private List data;

  ListUpdateRunnable(LoadResultCallback callback, List data) {
    this.callback = callback;
    this.data = data;
  }

  public final void run() {
    this.callback.holder.refreshLayout.setRefreshing(false);
    this.callback.holder.adapter.setEnableLoadMore(true);
    if (this.callback.requestType == 106) {
      if (this.data.size() == 0) {
        this.callback.holder.adapter.setNewData(this.data);
        this.callback.holder.adapter.setEmptyView(R.layout.a4);
      } else {
        this.callback.holder.adapter.setNewData(this.data);
        // Fewer than 10 items means there is no further page: 7 items shows the end footer, while
        // 12 leaves paging on.
        if (this.data.size() < 10) {
          this.callback.holder.adapter.loadMoreEnd(false);
        }
      }
    } else if (this.callback.requestType == 107) {
      if (this.data.size() == 0) {
        this.callback.holder.adapter.loadMoreEnd(false);
      } else {
        this.callback.holder.adapter.addData(this.data);
        this.callback.holder.adapter.loadMoreComplete();
      }
    }

  }
}
