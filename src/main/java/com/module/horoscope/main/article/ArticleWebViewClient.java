/*
 * Reports the article page's load outcome back to ArticleDetailDelegate through its pageLoaded and
 * hasError fields, and logs success or failure.
 */
package com.module.horoscope.main.article;

import android.arch.lifecycle.EventAgent;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ArticleWebViewClient extends WebViewClient {
    private ArticleDetailDelegate delegate;

    ArticleWebViewClient(ArticleDetailDelegate delegate) {
        this.delegate = delegate;
    }

    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // hasError from onReceivedError suppresses success once: an error followed by a finish
        // logs only fail, and the reset below lets the next clean load log suc.
        if (!this.delegate.hasError) {
            this.delegate.pageLoaded = true;
            EventAgent.trackArticleDetailPage("suc");
        }

        this.delegate.hasError = false;
    }

    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        this.delegate.hasError = true;
        this.delegate.pageLoaded = false;
        EventAgent.trackArticleDetailPage("fail");
    }

}
