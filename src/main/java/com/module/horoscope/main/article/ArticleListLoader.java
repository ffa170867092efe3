package com.module.horoscope.main.article;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import unnamed.HoroscopeArticleList;

public final class ArticleListLoader {
    private RecyclerView recyclerView = null;
    SwipeRefreshLayout refreshLayout = null;
    BaseQuickAdapter adapter = null;

    public ArticleListLoader(RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, BaseQuickAdapter adapter) {
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.adapter = adapter;
    }

    /**
     * Only type 106 shows the spinner and disables load-more. ListUpdateRunnable turns both back;
     * ShowErrorRunnable stops the spinner and marks a failed next page (107) on the footer.
     */
    public final void load(int requestType, HoroscopeArticleList apiTask) {
        if (requestType == 106) {
            this.refreshLayout.setRefreshing(true);
            this.adapter.setEnableLoadMore(false);
        }

        apiTask.setListener(new LoadResultCallback(this, requestType)).execute();
    }
}
