/*
 * Watches the article list's scroll state and logs one slide event per visit. It uses the
 * delegate's autoLoading flag, which ArticleListDelegate clears when the detail screen returns.
 */
package com.module.horoscope.main.article;

import android.arch.lifecycle.EventAgent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

final class AutoLoadScrollListener extends RecyclerView.OnScrollListener {
    private ArticleListDelegate delegate;

    AutoLoadScrollListener(ArticleListDelegate delegate) {
        this.delegate = delegate;
    }

    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Tracked once per list visit when the user starts dragging
        if (newState == 1 && !this.delegate.autoLoading) {
            EventAgent.trackArticleSlideShow();
            this.delegate.autoLoading = true;
        }

    }

    /**
     * Adds nothing beyond the default scroll handling.
     */
    public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
