/*
 * Adds horizontal gaps between RecyclerView items in pairs: an item at an even layout position
 * gets the gap on its right, and an item at an odd position gets it on its left.
 */
package com.module.horoscope.main.face;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import faceapp.aging.ai.face.scanner.R;

public final class AlternatingSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    private AlternatingSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    public AlternatingSpacingDecoration(Context context) {
        // The gap in pixels comes from the dp_5 dimension resource, converted for the device's
        // screen density.
        this(context.getResources().getDimensionPixelSize(R.dimen.dp_5));
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Example with spacing 10: position 0 gets right 10 and position 1 gets left 10, so 20 px
        // separates them, while positions 1 and 2 get no gap between them.
        if (parent.getChildLayoutPosition(view) % 2 == 0) {
            outRect.set(0, 0, spacing, 0);
        } else {
            outRect.set(spacing, 0, 0, 0);
        }
    }
}
