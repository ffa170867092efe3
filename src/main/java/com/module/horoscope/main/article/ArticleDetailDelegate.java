/*
 * Shows one article in an embedded AgentWeb page and reports how the visit went. newInstance
 * stores the article path in the arguments, onCreate turns it into a full address, initViews finds
 * the toolbar and container, and onLazyInitView builds the web view inside that container, so
 * initViews must run first. ArticleWebViewClient writes pageLoaded and hasError back into this
 * object. Visibility changes pause and resume both the page timer and the web view, and leaving
 * through back or the toolbar returns result -1 to the list screen before popping.
 */
package com.module.horoscope.main.article;

import android.arch.lifecycle.EventAgent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;

import com.just.agentweb.AgentWeb;
import com.module.horoscope.widget.Finishable;
import com.module.horoscope.widget.ToolbarLayout;
import com.module.rate.RateHelper;
import com.ui.core.delegate.CoreDelegate;

import faceapp.aging.ai.face.scanner.R;

import unnamed.SessionEvent;

public class ArticleDetailDelegate extends CoreDelegate implements Finishable {
    private ToolbarLayout toolbar;
    private LinearLayoutCompat contentLayout;
    private SessionEvent tracker;

    private String contentUrl = null;
    boolean pageLoaded = false;
    boolean hasError = false;

    private AgentWeb agentWeb = null;

    public static ArticleDetailDelegate newInstance(String arg) {
        Bundle args = new Bundle();
        args.putString("ARG_ARTICLE_CONTENT_URL", arg);

        ArticleDetailDelegate fragment = new ArticleDetailDelegate();
        fragment.setArguments(args);

        return fragment;
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = this.getArguments();
        if (args != null) {
            // Without arguments contentUrl stays null, and that null is what onLazyInitView then
            // loads.
            this.contentUrl = "http://content.example/" + args.getString("ARG_ARTICLE_CONTENT_URL");
        }
    }

    @Override
    public final Object getLayoutId() {
        return R.layout.av;
    }

    @Override
    public final void initViews(View view) {
        this.toolbar = (ToolbarLayout)view.findViewById(R.id.article_detail_toolbar);
        this.toolbar.setTitle(R.string.pn);
        this.contentLayout = (LinearLayoutCompat)view.findViewById(R.id.article_detail_content_layout);
    }

    @Override
    public final void onViewCreated(@Nullable Bundle savedInstanceState, View rootView) {
        this.toolbar.setOnBackClickListener(this);
        // The null check keeps a single timer if the view is created again for the same fragment.
        if (this.tracker == null) {
            this.tracker = EventAgent.startPageTimer("article_detail");
        }
    }

    @Override
    public final void onLazyInitView(Bundle bundle) {
        super.onLazyInitView(bundle);

        ArticleWebViewClient wc = new ArticleWebViewClient(this);
        // The -1 by -1 layout params make the web view fill the container, and the main-frame
        // error layout replaces the page when the main frame fails.
        this.agentWeb = AgentWeb.with(this).
                setAgentWebParent(this.contentLayout, new LinearLayoutCompat.LayoutParams(-1, -1)).
                useDefaultIndicator().
                setWebViewClient(wc).
                setMainFrameErrorView(R.layout.h9, -1).
                createAgentWeb().
                ready().go(this.contentUrl);
    }

    @Override
    public final void onInvisible() {
        super.onInvisible();
        this.tracker.pause();

        // agentWeb is set only in onLazyInitView, so visibility changes before that skip the WebView.
        if (this.agentWeb != null) {
            this.agentWeb.getWebLifeCycle().onPause();
        }
    }

    @Override
    public final void onVisible() {
        super.onVisible();
        this.tracker.resume();

        if (this.agentWeb != null) {
            this.agentWeb.getWebLifeCycle().onResume();
        }
    }

    @Override
    public final boolean onBackPressed() {
        this.closeArticle();
        return true;
    }

    private void closeArticle() {
        EventAgent.trackBackClick("article_detail");
        // Result -1 with request code 4521 is the pair that ArticleListDelegate.onFragmentResult
        // checks before resetting its click and drag tracking.
        this.setFragmentResult(-1, new Bundle());
        this.pop();
    }

    public void onDestroy() {
        super.onDestroy();
        // The timer ends and a rating is requested before the web view is destroyed.
        this.tracker.end();
        RateHelper.requestRate(this.getHostActivity(), "wz");

        if (this.agentWeb != null) {
            this.agentWeb.getWebLifeCycle().onDestroy();
        }

    }

    @Override
    public final void onFinish() {
        this.closeArticle();
    }
}
