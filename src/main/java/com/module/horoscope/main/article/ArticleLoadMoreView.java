/*
 * Supplies the load-more footer layout and the ids of its loading, failed and end views, which
 * BaseQuickAdapter switches between as the paging state changes.
 */
package com.module.horoscope.main.article;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import faceapp.aging.ai.face.scanner.R;

public final class ArticleLoadMoreView extends LoadMoreView {
    public final int getLayoutId() {
        return R.layout.a6;
    }

    protected final int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    protected final int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    protected final int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
