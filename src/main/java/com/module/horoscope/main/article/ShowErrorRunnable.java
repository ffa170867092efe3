package com.module.horoscope.main.article;

import android.arch.lifecycle.EventAgent;
import android.view.View;

import faceapp.aging.ai.face.scanner.R;

/**
 * Runs on the UI thread through post. It stops the spinner, marks a failed next page on the
 * footer, swaps in the error layout and wires its retry button to reload the first page.
 */
final class ShowErrorRunnable implements Runnable {
    private int errorCode;
    private String message;
    final LoadResultCallback owner;

    ShowErrorRunnable(LoadResultCallback owner, int errorCode, String message) {
        this.owner = owner;
        this.errorCode = errorCode;
        this.message = message;
    }

    public final void run() {
        this.owner.holder.refreshLayout.setRefreshing(false);
        if (this.owner.requestType == 107) {
            this.owner.holder.adapter.loadMoreFail();
        }
        this.owner.holder.adapter.setEmptyView(R.layout.a5);
        EventAgent.trackFailPage("article", errorCode, message);
        View emptyView = this.owner.holder.adapter.getEmptyView();
        // getEmptyView can return null, so the retry button is wired only when a view exists.
        if (emptyView != null) {
            emptyView.findViewById(R.id.article_error_retry_btn).setOnClickListener(new RetryClickListener(this));
        }
    }
}
