package com.module.horoscope.gallery.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Adds even gaps around grid cells. Each cell takes a share of the spacing on its left and right
 * so that neighbouring cells together give one full gap.
 */
final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private boolean includeEdge;
    private int spacing;
    private int spanCount;


    public GridSpacingItemDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        // Every instance includes the outer edges.
        this.includeEdge = true;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A cell's column is its position modulo the span count. For example, position 4 in 3
        // columns is column 1.
        int column = position % spanCount;

        if (includeEdge) {
            // With spacing 12 and 3 columns, the left/right offsets are 12/4 for column 0, 8/8 for
            // column 1 and 4/12 for column 2. Each inner gap sums to 12. Integer division can
            // round when spacing is not a multiple of the span count.
            rect.left = spacing - column * spacing / spanCount;
            rect.right = (column + 1) * spacing / spanCount;

            // Only the first row gets a top gap. Lower rows rely on the bottom gap of the row
            // above.
            if (position < spanCount) {
                rect.top = spacing;
            }
            rect.bottom = spacing;
        } else {
            rect.left = column * spacing / spanCount;
            rect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                rect.top = spacing;
            }
        }
    }
}
