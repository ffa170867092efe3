// Stand-in for BaseRecyclerViewAdapterHelper 2.x's (com.chad.library.adapter.base, not served)
// LoadMoreView: the list's last row while more items load; one of its three child views (loading,
// failed, no more) is shown at a time.
package com.chad.library.adapter.base.loadmore;

import android.view.View;

public abstract class LoadMoreView {

    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int loadMoreStatus = STATUS_DEFAULT;

    public abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();

    public final void setLoadMoreStatus(int loadMoreStatus) {
        this.loadMoreStatus = loadMoreStatus;
    }

    public final int getLoadMoreStatus() {
        return loadMoreStatus;
    }

    /** Shows the child view of the current status in the row. */
    public final void convert(View row) {
        show(row, getLoadingViewId(), loadMoreStatus == STATUS_LOADING);
        show(row, getLoadFailViewId(), loadMoreStatus == STATUS_FAIL);
        show(row, getLoadEndViewId(), loadMoreStatus == STATUS_END);
    }

    private static void show(View row, int id, boolean visible) {
        final View view = row.findViewById(id);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
