// Stand-in for AgentWeb (com.just.agentweb, not served): a WebView added to a parent view of a
// fragment, with a thin progress bar over it, the page's WebViewClient, an error layout shown when
// the main page fails to load, and pause/resume/destroy of the WebView.
package com.just.agentweb;

import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public final class AgentWeb {

    private final WebView webView;
    private final WebLifeCycle webLifeCycle;

    private AgentWeb(WebView webView) {
        this.webView = webView;
        this.webLifeCycle = new WebLifeCycle(webView);
    }

    public static Builder with(Fragment fragment) {
        return new Builder(fragment);
    }

    public WebLifeCycle getWebLifeCycle() {
        return webLifeCycle;
    }

    public static final class WebLifeCycle {

        private final WebView webView;

        WebLifeCycle(WebView webView) {
            this.webView = webView;
        }

        /**
         * Only pauses this WebView; AgentWeb's lifecycle also pauses the JavaScript timers shared
         * by all WebViews, and its onResume resumes them.
         */
        public void onPause() {
            webView.onPause();
        }

        public void onResume() {
            webView.onResume();
        }

        public void onDestroy() {
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
        }
    }

    public static final class Builder {

        private final Fragment fragment;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private boolean indicator;
        private WebViewClient webViewClient = new WebViewClient();
        private int errorLayout;
        private WebView webView;
        private ProgressBar progressBar;
        private View errorView;

        Builder(Fragment fragment) {
            this.fragment = fragment;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public Builder useDefaultIndicator() {
            this.indicator = true;
            return this;
        }

        public Builder setWebViewClient(WebViewClient client) {
            this.webViewClient = client;
            return this;
        }

        /** The layout shown over the page when it fails to load; the click view id is not used. */
        public Builder setMainFrameErrorView(int layoutRes, int clickViewId) {
            this.errorLayout = layoutRes;
            return this;
        }

        public Builder createAgentWeb() {
            final FrameLayout frame = new FrameLayout(fragment.getActivity());
            webView = new WebView(fragment.getActivity());
            webView.getSettings().setJavaScriptEnabled(true);
            frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));
            if (indicator) {
                progressBar = new ProgressBar(fragment.getActivity(), null, android.R.attr.progressBarStyleHorizontal);
                progressBar.setMax(100);
                frame.addView(progressBar, new FrameLayout.LayoutParams(-1, (int) (3 * frame.getResources().getDisplayMetrics().density)));
                webView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        progressBar.setProgress(newProgress);
                        progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
                    }
                });
            }
            if (errorLayout != 0) {
                errorView = LayoutInflater.from(fragment.getActivity()).inflate(errorLayout, frame, false);
                errorView.setVisibility(View.GONE);
                frame.addView(errorView);
            }
            webView.setWebViewClient(new ErrorAwareClient(webViewClient, errorView));
            parent.addView(frame, layoutParams);
            return this;
        }

        public Builder ready() {
            return this;
        }

        public AgentWeb go(String url) {
            if (url != null) {
                webView.loadUrl(url);
            }
            return new AgentWeb(webView);
        }
    }

    /** Hands the page's events to its client and shows the error layout when the main page fails. */
    private static final class ErrorAwareClient extends WebViewClient {

        private final WebViewClient client;
        private final View errorView;

        ErrorAwareClient(WebViewClient client, View errorView) {
            this.client = client;
            this.errorView = errorView;
        }

        /**
         * Only these four callbacks reach the app's client here, so any other WebViewClient method
         * the client overrides is never called, whereas AgentWeb hands the app's client every page
         * event.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return client.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (errorView != null) {
                errorView.setVisibility(View.GONE);
            }
            client.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            client.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (errorView != null && request.isForMainFrame()) {
                errorView.setVisibility(View.VISIBLE);
            }
            client.onReceivedError(view, request, error);
        }
    }
}
