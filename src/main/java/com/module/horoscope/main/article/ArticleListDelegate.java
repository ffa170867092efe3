/*
 * Lists horoscope articles with pull-to-refresh, endless paging and tap-to-open detail.
 * onViewCreated wires the adapter, refresh layout and scroll listener. onLazyInitView creates the
 * ArticleListLoader, which must exist before refresh or paging can load, and requests the first
 * page (106). onLoadMoreRequested asks for the next page (107) starting after the last item's
 * time, and the loader's callbacks post results back to the adapter. The static cachedArticles
 * keeps the list across view recreations, so a returning screen starts with the previous items.
 */
package com.module.horoscope.main.article;

import android.arch.lifecycle.EventAgent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.module.horoscope.main.article.adapter.ArticleListAdapter;
import com.module.horoscope.util.RefreshLayoutUtils;
import com.module.horoscope.widget.Finishable;
import com.module.horoscope.widget.ToolbarLayout;
import com.ui.core.delegate.CoreDelegate;

import java.util.ArrayList;
import java.util.List;

import com.module.horoscope.util.AppUtils;
import unnamed.ArticleInfo;
import unnamed.HoroscopeArticleList;
import unnamed.SessionEvent;
import unnamed.SignFactory;
import unnamed.Zodiac;

public class ArticleListDelegate extends CoreDelegate
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, Finishable {
    /**
     * Shared by every instance. It is written in onDestroyView and used as the adapter's starting
     * data in onViewCreated until the first-page load replaces it.
     */
    private static List<ArticleInfo> cachedArticles = new ArrayList<>();

    private ToolbarLayout toolbar;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private ArticleListLoader loader = null;

    private SessionEvent tracker;

    private ArticleListAdapter adapter = null;
    /**
     * Set by AutoLoadScrollListener on the first drag and cleared when the detail screen returns,
     * so the slide event fires once per return.
     */
    boolean autoLoading = false;
    /**
     * Limits EventAgent.SbfFMku to one call until the detail screen returns.
     */
    private boolean clickPending = false;
    private RecyclerView.OnScrollListener scrollListener;

    public ArticleListDelegate() {
        this.scrollListener = new AutoLoadScrollListener(this);
    }

    @Override
    public final Object getLayoutId() {
        return faceapp.aging.ai.face.scanner.R.layout.aw;
    }

    @Override
    public final void initViews(View view) {
        this.toolbar = (ToolbarLayout) view.findViewById(faceapp.aging.ai.face.scanner.R.id.article_list_toolbar);
        this.toolbar.setTitle(faceapp.aging.ai.face.scanner.R.string.pn);
        this.refreshLayout = (SwipeRefreshLayout) view.findViewById(faceapp.aging.ai.face.scanner.R.id.article_refresh_layout);
        this.recyclerView = (RecyclerView) view.findViewById(faceapp.aging.ai.face.scanner.R.id.article_rv);
    }

    @Override
    public final void onViewCreated(@Nullable Bundle savedInstanceState, View rootView) {
        this.toolbar.setOnBackClickListener(this);
        this.adapter = new ArticleListAdapter(cachedArticles);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(AppUtils.getApplicationContext()));
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.bindToRecyclerView(this.recyclerView);
        // Keeps the load-more footer from firing while the current items do not fill the screen.
        this.adapter.disableLoadMoreIfNotFullPage();
        this.adapter.setOnLoadMoreListener(this, this.recyclerView);
        this.adapter.setOnItemClickListener(this);
        this.adapter.setLoadMoreView(new ArticleLoadMoreView());

        RefreshLayoutUtils.setupSwipeRefresh(AppUtils.getApplicationContext(), refreshLayout);
        this.refreshLayout.setOnRefreshListener(this);
        this.adapter.setEnableLoadMore(true);
        this.recyclerView.addOnScrollListener(this.scrollListener);

        EventAgent.trackArticleListPage();
        this.tracker = EventAgent.startPageTimer("article");
    }

    @Override
    public final void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        this.loader = new ArticleListLoader(this.recyclerView, this.refreshLayout, this.adapter);

        // With no current sign the first load falls back to SignFactory.getSign(1), while refresh
        // and paging show the empty layout instead.
        Zodiac z = SignFactory.getCurrentZodiac();
        if (z == null) {
            z = SignFactory.getSign(1);
        }

        this.loader.load(106, new HoroscopeArticleList(z));
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
        // The article comes from the clicked item view's tag rather than from the adapter
        // position.
        ArticleInfo article = (ArticleInfo) view.getTag();
        ArticleDetailDelegate fragment = ArticleDetailDelegate.newInstance(article.getContentUrl());
        // Request code 4521 ties this start to the check in onFragmentResult.
        this.startForResult(fragment, 4521);

        if (!this.clickPending) {
            EventAgent.trackArticleListClick();
            this.clickPending = true;
        }
    }

    @Override
    public final void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only the -1 result that ArticleDetailDelegate.closeArticle sends clears the flags, and
        // any other result leaves both events suppressed.
        if (requestCode == 4521 && resultCode == -1) {
            this.clickPending = false;
            this.autoLoading = false;
        }

    }

    public void onRefresh() {
        Zodiac zodiac = SignFactory.getCurrentZodiac();
        if (zodiac != null) {
            this.loader.load(106, new HoroscopeArticleList(zodiac));
        } else {
            this.adapter.setEmptyView(faceapp.aging.ai.face.scanner.R.layout.a4);
        }
    }

    public void onLoadMoreRequested() {
        List l = this.adapter.getData();
        // The last loaded item's time in milliseconds is the paging cursor, so each next page
        // starts after it. This indexes size-1, so it relies on the list holding at least one item
        // when the footer requests more.
        ArticleInfo last = (ArticleInfo) l.get(l.size() - 1);

        Zodiac zodiac = SignFactory.getCurrentZodiac();
        if (zodiac != null) {
            // loader is null until onLazyInitView, so a request arriving earlier does nothing.
            if (this.loader != null) {
                this.loader.load(107, new HoroscopeArticleList(zodiac, last.getTime().getTimeInMillis()));
            }
        } else {
            this.adapter.setEmptyView(faceapp.aging.ai.face.scanner.R.layout.a4);
        }

    }

    @Override
    public final void onVisible() {
        super.onVisible();
        this.tracker.resume();
    }

    @Override
    public final void onInvisible() {
        super.onInvisible();
        this.tracker.pause();
    }

    @Override
    public final boolean onBackPressed() {
        EventAgent.trackBackClick("article");
        return super.onBackPressed();
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Saving the adapter's data here gives the next instance its starting list.
        cachedArticles = this.adapter.getData();
        this.tracker.end();
    }

    @Override
    public final void onFinish() {
        EventAgent.trackBackClick("article");
        // Pops first, then shows the recommend dialog on the host activity, tagged "article".
        this.pop();
        EventAgent.showRecommendDialog(this.getHostActivity(), "article");
    }
}
